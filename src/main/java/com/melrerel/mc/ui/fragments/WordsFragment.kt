/*
 * Lets the user browse a tree of word entries, where folders open their children in place and
 * other entries open a separate screen. Each list the view model's live data emits passes through
 * sortWords before it replaces the adapter's contents. A folder click asks the view model for that
 * folder's children and pushes the folder's parent id onto history. A click on any other entry
 * routes to TransparentActivity through ARouter, passing the entry id. onBack pops history to
 * reload the previous level, and it reports back as unhandled once history is empty.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.mc.R
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsType
import com.melrerel.mc.ui.adapters.WordsAdapter
import com.melrerel.mc.ui.view.SimpleVerticalDivider
import com.melrerel.mc.ui.viewmodels.WordsViewModule
import com.melrerel.mc.wordsFragmentModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.fragment.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.Stack

class WordsFragment : BaseFragment(), WordsAdapter.OnItemClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_list

    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(wordsFragmentModel)
    }

    private val viewModule: WordsViewModule by instance<WordsViewModule>()

    lateinit var mAdapter: WordsAdapter

    // Parent ids of the opened folders, popped on back navigation
    private val history = Stack<String>()

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = WordsAdapter(requireContext(), mutableListOf(), this)

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Converts 15 dp to pixels, which becomes the divider's padding.
        val padding = Utils.dipToPx(requireContext(), 15.0f)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SimpleVerticalDivider(
                requireContext(),
                R.drawable.shape_recycler_divider,
                padding
            )
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(this, viewModule.liveData(), Observer {
            mAdapter.updateList(sortWords(it))
        })
        viewModule.fetchData()
    }

    companion object {
        fun newInstance(): WordsFragment = WordsFragment()
    }

    override fun onItemClick(item: WordsEntity) {
        // talkType holds an enum ordinal, so it is compared against FOLDER.ordinal and not against
        // the enum itself.
        if (WordsType.FOLDER.ordinal == item.talkType) {
            viewModule.getChildWords(item.id)
            // The folder's parent id is pushed so back reloads the level that held this folder:
            // opening folder B inside A pushes A, and back then loads A's children, B among them.
            history.push(item.parentId)
        } else {
            ARouter.getInstance().build("/activity/TransparentActivity")
                .withString("id", item.id).navigation()
        }
    }

    // Groups the words by type in enum order, each group sorted by title
    private fun sortWords(list: List<WordsEntity>): MutableList<WordsEntity> {
        val types = WordsType.values()
        val length = types.size
        // There is one bucket per enum constant, indexed by ordinal.
        val sorted = Array(length) { mutableListOf<WordsEntity>() }
        for (word in list) {
            val type = word.talkType
            // A talkType outside 0 until length throws ArrayIndexOutOfBoundsException.
            sorted[type].add(word)
        }

        val result = mutableListOf<WordsEntity>()
        for (i in 0 until length) {
            if (sorted[i].isNotEmpty()) {
                // String compareTo is case-sensitive, so "Zebra" sorts before "apple". The sort is
                // stable, so equal titles keep their incoming order. For example, talkType 1 "b",
                // "a" and talkType 0 "c" come out as c, a, b.
                result.addAll(sorted[i].sortedWith(Comparator { o1, o2 ->
                    o1.title.compareTo(o2.title)
                }))
            }
        }
        return result
    }

    /**
     * Returning true tells the caller the back press was consumed by moving up one folder level.
     */
    override fun onBack(): Boolean {
        return if (history.isEmpty()) {
            false
        } else {
            viewModule.getChildWords(history.pop())
            true
        }
    }

    /**
     * The right image click is marked as handled even though it only logs.
     */
    override fun onRightImageClick(): Boolean {
        logd("words", "right click")
        return true
    }
}
