// Stands in for the support library's Fragment, which arouter-compiler 1.5.2 looks up by name when it builds the
// route tables (this app uses androidx.fragment.app.Fragment; nothing here extends this class).
package android.support.v4.app;

public class Fragment {
}
