/*
 * Shows the items of one word entry in a vertical list, with a close button that goes back. The
 * fragment builds its own Kodein container from the parent one plus wordsItemFragmentModel, and
 * resolves the view model from it. The entry id travels in the arguments: initData passes it to
 * fetch, and every list the view model's live data emits replaces the adapter's contents. Send
 * events from the adapter are only logged.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.ui.adapters.WordItemAdapter
import com.melrerel.mc.ui.view.SimpleTransparentVerticalDivider
import com.melrerel.mc.ui.viewmodels.WordsItemViewModule
import com.melrerel.mc.wordsItemFragmentModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.fragment.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class WordDetailFragment() : BaseFragment(), WordItemAdapter.OnSendToWXListener {
    // The id is kept in the arguments, so a fragment the system makes again (rotation, restored
    // process) loads the same entry.
    constructor(id: String) : this() { arguments = Bundle().apply { putString("id", id) } }
    /**
     * requireArguments throws if no arguments were set, and the !! throws if they hold no "id"
     * string, so a fragment made with the empty constructor and no arguments fails here.
     */
    val id: String get() = requireArguments().getString("id")!!

    override fun getLayoutId(): Int = R.layout.fragment_word_detail

    /**
     * Built lazily on first use, so the parent container and the module it adds are resolved only
     * then.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(wordsItemFragmentModel)
    }

    val viewModel: WordsItemViewModule by instance<WordsItemViewModule>()

    lateinit var mAdapter: WordItemAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Closing goes through the activity's back handling; if the fragment is detached, activity
        // is null and the click does nothing.
        requireView().findViewById<ImageView>(R.id.closeImg).setOnClickListener { activity?.onBackPressed() }

        mAdapter = WordItemAdapter(requireContext(), listener = this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SimpleTransparentVerticalDivider(requireContext()))
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager

        observer(this, viewModel.liveData(), Observer {
            // The emitted list is copied into a new mutable list before being handed to the
            // adapter.
            mAdapter.refresh(it.toMutableList())
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loads the entry for the id in the arguments; results arrive through the observer registered
        // in initView.
        viewModel.fetch(id)
    }

    companion object {
        fun newInstance(id: String): WordDetailFragment = WordDetailFragment(id)
    }

    override fun onSend(entity: WordsItemEntity) {
        logd("WordItemAdapter", "onSend $entity")
    }
}
