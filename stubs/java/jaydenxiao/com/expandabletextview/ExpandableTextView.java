// Stand-in for jaydenxiao's ExpandableTextView (JitPack only, not served by Maven): a text that shows its first
// lines and a toggle to expand or collapse it; in a list, each position keeps its own state.
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView mTv;
    private final TextView mToggle;
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    private boolean mCollapsed = true;
    private boolean mRelayout;
    private int mPosition = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * Custom layout attributes go unread here, so the collapsed text is fixed at four lines, while
     * the library takes its line count from an attribute; expanding and collapsing are also not
     * animated as in the library.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mToggle = new TextView(context);
        mToggle.setTextColor(0xFF407FF3);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mToggle.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            if (mPosition >= 0) mCollapsedStatus.put(mPosition, mCollapsed);
            mRelayout = true;
            requestLayout();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        mToggle.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) return;
        if (mCollapsed) mTv.setMaxLines(MAX_COLLAPSED_LINES);
        mToggle.setText(mCollapsed ? "全文" : "收起");
        mToggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    /** For list rows: the expanded/collapsed state is remembered per position. */
    public void setText(CharSequence text, int position) {
        mPosition = position;
        mCollapsed = mCollapsedStatus.get(position, true);
        setText(text);
    }

    public CharSequence getText() {
        return mTv.getText();
    }
}
