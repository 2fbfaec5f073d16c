/*
 * Edits the content linked to an article. The detail arrives as a JSON string extra and is parsed
 * with the router's SerializationService. Its relation.links groups are shown through
 * ArticleEditItemAdapter as a sorted list framed by marker rows. On open, all linked item ids are
 * checked by two requests, one for files (type "7") and one for everything else. When both answers
 * are in, invalid items are removed, the remaining names are refreshed and a dialog lists what was
 * dropped. Groups change through the list picker and LinksCache, or through BottomLinkEditDialog,
 * and each change rebuilds dataList with buildShowData. Saving submits the links and the showHome
 * flag and, on success, returns RESULT_OK.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.melrerel.mc.R
import com.melrerel.mc.articleEditActivityModel
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckItem
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.ArticleEditItemAdapter
import com.melrerel.mc.ui.view.BottomLinkEditDialog
import com.melrerel.mc.ui.view.BottomWebDialog
import com.melrerel.mc.ui.view.RelationBottomDialog
import com.melrerel.mc.ui.view.status.SingleSureDialog
import com.melrerel.mc.ui.viewmodels.AddArticleLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import com.melrerel.mc.utils.CommonUtils
import com.melrerel.mc.utils.H5Utils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_article_edit_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

const val ROUTE_ARTICLE_EDIT = "/main/article/edit"

@Route(path = ROUTE_ARTICLE_EDIT)
class ArticleEditActivity : BaseActivity(), ArticleEditItemAdapter.OnArticleclick,
    BottomLinkEditDialog.OnSureClick, SingleSureDialog.OnButtonClick {

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(articleEditActivityModel)
    }

    override fun getLayoutId() = R.layout.activity_article_edit_layout

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        title_view.addOnclickListener(this)
        rc_links.layoutManager = LinearLayoutManager(this)
    }

    private var dataList: ArrayList<LinkData>? = null
    private lateinit var itemAdapter: ArticleEditItemAdapter

    val instance: ArticleEditActivity by lazy { this }

    private val addArticleLinksViewModel: AddArticleLinksViewModel by instance()

    private val mCheckLinksViewModel: CheckLinksViewModel by instance()

    private val mCheckFileLinksViewModel: CheckFileLinksViewModel by instance()

    private val repository: CloudRepository by instance()

    /**
     * The display order for each link type. buildShowData drops any type not listed here.
     */
    val sortMap = HashMap<String, Int>()

    /**
     * The number of items per type in the kept groups. showDialog reads it to show each type's
     * count next to its maximum.
     */
    val selectCountMap = HashMap<String, Int>()

    /**
     * The number of invalid items removed across both check answers. It is reset when the first
     * answer of a round arrives.
     */
    var invalidCount: Int = 0;

    /**
     * Each isChecking flag gates its observer to the answer it asked for. Each isGot flag marks
     * that answer as arrived, so checkLinks can tell when both are done.
     */
    private var isCheckingLinks = false

    private var isGotLinks = false

    private var isCheckingFileLinks = false

    private var isGotFileLinks = false

    var articleDetail: ArticleDetailData? = null

    /**
     * ARouter injects the route parameters before the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {


        // The articleDetail extra is the JSON that ArticleDetailActivity's withObject produced.
        // init must run first, because it creates the service's Gson.
        articleDetail = ARouter.getInstance().navigation(SerializationService::class.java).let {
            it.init(this)
            it.parseObject<ArticleDetailData>(
                intent.getStringExtra("articleDetail"),
                ArticleDetailData::class.java
            )
        }

        // "-4" is the first row, at index -1. "-1" and "-2" are the trailing add rows at 100, used
        // when there are no groups and when there are some. The remaining keys are real content
        // types in display order.
        sortMap["-4"] = -1
        sortMap["-1"] = 100
        sortMap["-2"] = 100
        sortMap["-3"] = 200
        sortMap["1"] = 0
        sortMap["7"] = 1
        sortMap["6"] = 2
        sortMap["5"] = 3
        sortMap["8"] = 4
        sortMap["2"] = 5



        // dataList must exist before the adapter below is built from it.
        buildShowData()

        itemAdapter = ArticleEditItemAdapter(
            this,
            dataList,
            articleDetail!!.title,
            articleDetail!!.relation.showHome,
            true,
            "1"
        )
        itemAdapter.addItemClickListener(this)
        rc_links.adapter = itemAdapter
        // Collects every linked item id, files (type "7") into one list and everything else into
        // the other, and checks each list with its own request. Both flags are raised, so each
        // observer accepts only its own answer.
        if(articleDetail!!.relation.links != null && articleDetail!!.relation.links!!.isNotEmpty()) {
            val allLinks = ArrayList<LinkCheckItem>()
            val allFiles = ArrayList<LinkCheckItem>()
            articleDetail?.relation?.links?.forEach {
                val type = it.type
                if (type == "7") {
                    it.items?.forEach { item ->
                        allFiles.add(LinkCheckItem(type, item.id))
                    }
                } else {
                    it.items?.forEach { item ->
                        allLinks.add(LinkCheckItem(type, item.id))
                    }
                }
            }

            isCheckingLinks = true
            repository.checkLinks(LinkCheckEntity(allLinks), false)
            isCheckingFileLinks = true
            repository.checkLinks(LinkCheckEntity(allFiles), true)
        }

        //监听提交编辑结果
        this.observer(addArticleLinksViewModel.liveData(), Observer
        {
            // isFetching and the "articleEdit" plus id key tie the answer to this screen's submit.
            // A normal save finishes with RESULT_OK, so the detail screen reloads. The save after
            // the invalid-links dialog only resets isLinksChanged, and the screen stays open.
            if (isFetching) {
                if (it.first == "articleEdit" + articleDetail!!.id) {
                    isFetching = false
                    val response = it.second
                    if (response.code == 0) {
                        if (!isLinksChanged) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            isLinksChanged = false
                        }
                    } else {
                        Toast.makeText(instance, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        //检查资料的有效性
        this.observer(
            mCheckLinksViewModel.liveData(),
            Observer<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>
            {
                // The "checkLinks" and "checkFileLinks" keys keep the two answers apart. A
                // non-zero code leaves the isGot flag false, so the final merge in checkLinks does
                // not run for that round.
                if (isCheckingLinks && it.first == "checkLinks") {
                    isCheckingLinks = false
                    val response = it.second
                    if (response.code == 0) {
                        isGotLinks = true
                        checkLinks(response.data, false)
                    }
                }
            })

        //检查资料的有效性
        this.observer(
            mCheckFileLinksViewModel.liveData(),
            Observer<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>
            {
                if (isCheckingFileLinks && it.first == "checkFileLinks") {
                    isCheckingFileLinks = false
                    val response = it.second
                    if (response.code == 0) {
                        isGotFileLinks = true
                        checkLinks(response.data, true)

                    }
                }
            })

    }

    private val checkResultMap = HashMap<String, LinkCheckResultEntity>()

    var removedContent = ""

    /**
     * Runs once per check answer and touches only the groups of that kind: files when isFile is
     * true, every other type otherwise. Items whose result is disabled or not found are removed
     * from the group and appended to removedContent as "type name | item name". Surviving items
     * with a result take its title as their name. For example, if the links answer marks 1 of 3
     * articles not found, invalidCount becomes 1 and the item is removed; after the file answer,
     * the dialog lists it and the list is rebuilt.
     */
    fun checkLinks(results: List<LinkCheckResultEntity>?, isFile: Boolean) {
        checkResultMap.clear()
        // The first answer of a round sees only one isGot flag set and resets the tally. The
        // second sees both and adds to it.
        if (!isGotLinks || !isGotFileLinks) {
            invalidCount = 0
            removedContent = ""
        }
        if (results != null) {
            results.forEach {
                checkResultMap[it.id] = it
            }
        }

        articleDetail?.relation?.links?.forEach {
            val items = it.items
            if(items!= null) {
                if (items.size > 0) {
                    if ((isFile && it.type == "7") || (!isFile && it.type != "7")) {
                        val iterator = items.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            val linkCheckResultEntity = checkResultMap[item.id]
                            linkCheckResultEntity?.let {
                                if (!it.enabled || !it.found) {
                                    invalidCount++
                                    removedContent+= CommonUtils.getMainNameByType(it.contentType)+" | "+item.name+"\n"
                                    iterator.remove()
                                }
                            }
                        }

                        items.forEach {item->
                            val linkCheckResultEntity = checkResultMap[item.id]
                            linkCheckResultEntity?.let {
                                item.name = it.title
                            }
                        }

                    }
                }
            }
        }

        // Both answers are in, so the flags are reset for any later round, the dialog is shown if
        // anything was dropped, and the adapter gets the rebuilt list.
        if (isGotLinks && isGotFileLinks) {
            isGotLinks = false
            isGotFileLinks = false

            if (invalidCount > 0) {
                removedContent =  "您关联的内容:\n" + removedContent + "已失效，请知悉。"
                SingleSureDialog(this).setMessage(removedContent).setOnClickListener(this).show()
            }
            buildShowData()
            itemAdapter.updateList(dataList)
        }
    }


    /**
     * The type and group position being edited. editPosition is one more than the group's index in
     * relation.links (-1 for a new group), and onActivityResult and onsureClick read the group
     * back at editPosition - 1.
     */
    private var type = "1"
    private var editPosition = 0

    /**
     * Rebuilds dataList from articleDetail. It starts with a "-4" row at index -1, adds each group
     * with its index from sortMap in LinkData's sort order, and ends with a "-2" add row at 100;
     * when no group is left, only a "-1" row at 100 follows. Empty groups and types missing from
     * sortMap are removed from articleDetail itself, which changes what a later save submits.
     * selectCountMap is refilled from the groups that are kept.
     */
    fun buildShowData() {
        dataList = ArrayList()
        dataList!!.add(LinkData("-4", -1))
        selectCountMap.clear()
        if (articleDetail!!.relation.links != null) {
            val iterator = articleDetail!!.relation.links!!.iterator()
            while (iterator.hasNext()) {
                val linkData = iterator.next()
                if (linkData.items!!.size == 0 || !sortMap.containsKey(linkData.type)) {
                    iterator.remove()
                }
            }
        }
        val links = articleDetail!!.relation.links
        if (links != null && links.size > 0) {
            Collections.sort(links)
            links.forEach {
                if (sortMap.containsKey(it.type)) {
                    it.index = sortMap[it.type]!!
                    dataList!!.add(it)
                    selectCountMap[it.type] = if(it.items!= null && it.items!!.isNotEmpty()) it.items!!.size else 0
                }
            }
            Collections.sort(dataList!!)
            dataList!!.add(LinkData("-2",100))
        }
        else {
            dataList!!.add(LinkData("-1",100))
        }
    }

    /**
     * Each RelationItem carries a label, the current count, a maximum and a type id. For example,
     * articles allow 5 and videos 2. Choosing a type clears LinksCache, sets the global
     * MAX_LINK_COUNT to that maximum, and opens the list picker for result 1001.
     */
    private fun showDialog() {
        val list = arrayListOf(
            RelationBottomDialog.RelationItem(
                "文章",
                selectCountMap["1"] ?: 0,
                5,
                "1"
            ),
            RelationBottomDialog.RelationItem("视频", selectCountMap["2"] ?: 0,2,"2"),
            RelationBottomDialog.RelationItem(
                "案例",
                selectCountMap["5"] ?: 0,
                3,
                "5"
            ),
            RelationBottomDialog.RelationItem(
                "宣传册",
                selectCountMap["6"] ?: 0,
                3,
                "6"
            ),
            RelationBottomDialog.RelationItem("文件", selectCountMap["7"] ?: 0,5,"7"),
            RelationBottomDialog.RelationItem("表单", selectCountMap["8"] ?: 0,3,"8")
        )

        val listener = AdapterView.OnItemClickListener { _, _, position, _ ->
            LinksCache.clearCache()
            MAX_LINK_COUNT = list[position].max
            type = list[position].id
            editPosition = -1
            // 只取第一个同类型的关联
            run breaking@{
                // Only the first group of the chosen type is used. Its items go into LinksCache so
                // the picker starts from them, and editPosition stays -1 when no such group
                // exists.
                articleDetail!!.relation.links?.forEachIndexed { index, linkData ->
                    if(linkData.type == type) {
                        editPosition = index + 1
                        LinksCache.saveItem(type,linkData.items?: ArrayList())
                        return@breaking
                    }
                }
            }

            ARouter.getInstance().build("/main/list/main").withString("title", "0/0")
                .withString("mode", "select")
                .withString("type", type).withString("mode", "1")
                .navigation(instance, 1001)
        }
        RelationBottomDialog(this, listener).list(list).show()
    }

    override fun onMoreClick() {
        showDialog()
    }

    override fun onExpandClick() {
        val url = H5Utils.getShowH5(repository, "1", articleDetail!!.id)
        showOverView(url)
    }

    /**
     * Edits one group through BottomLinkEditDialog. viewPosition becomes editPosition, and
     * onsureClick then reads the group at editPosition - 1.
     */
    override fun onEditClick(type: String, dataList: ArrayList<LinkItem>, viewPosition: Int) {
        this.type = type
        editPosition = viewPosition
        BottomLinkEditDialog(this).listener(this).load(type, dataList).show()
    }


    /**
     * Stored on the detail itself, so both submit paths send it.
     */
    override fun onOffcielWebCheck(isCheck: Boolean) {
        articleDetail!!.relation.showHome = isCheck
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result is read from LinksCache for the current type. Empty groups are removed
        // first, and the chosen items are stamped with the company name as source. They then
        // either append a new group (editPosition -1) or replace the group at editPosition - 1.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val links = LinksCache.getLinks(type)
            if (articleDetail!!.relation.links == null) {
                articleDetail!!.relation.links = java.util.ArrayList<LinkData>()
            }
            if (articleDetail!!.relation.links != null) {
                val iterator = articleDetail!!.relation.links!!.iterator()
                while (iterator.hasNext()) {
                    val linkData = iterator.next()
                    val items = linkData.items
                    if (items!!.size == 0) {
                        iterator.remove()
                    }
                }
            }

            if (links != null) {
                if (links.size > 0) {
                    links.forEach {
                        it.source = repository.cropName
                    }
                    if (editPosition == -1) {
                        articleDetail!!.relation.links!!.add(
                            LinkData(
                                type,
                                sortMap[type]!!,
                                links
                            )
                        )
                        buildShowData()
                        itemAdapter.updateList(dataList)
                    } else {
                        articleDetail!!.relation.links!![editPosition - 1] =
                            LinkData(type, sortMap[type]!!, links)
                        itemAdapter.updateItem(articleDetail!!.relation.links!![editPosition - 1],editPosition)
                        buildShowData()
                    }
                } else {
                    // An empty pick on an existing group replaces it with an empty group, which
                    // buildShowData then removes.
                    if (editPosition != -1) {
                        articleDetail!!.relation.links!![editPosition - 1] =
                            LinkData(type, sortMap[type]!!, links)
                    }
                    buildShowData()
                    itemAdapter.updateList(dataList)
                }
            }

        }
        // Result 1002 sorts the links and then either writes the new items into the group at
        // editPosition - 1, or removes that group when the result is empty.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            val links = LinksCache.getLinks(type)
            if (links != null) {
                links.forEach {
                    it.source = repository.cropName
                }
                if (links.size > 0) {
                    Collections.sort(articleDetail!!.relation.links!!)
                    articleDetail!!.relation.links!![editPosition - 1].items = links
                    itemAdapter.updateItem(articleDetail!!.relation.links!![editPosition - 1],editPosition)
                } else {
                    Collections.sort(articleDetail!!.relation.links!!)
                    articleDetail!!.relation.links!!.removeAt(editPosition - 1)
                    buildShowData()
                    itemAdapter.updateList(dataList)
                }
            }
        }
        // After every result, whatever the request code, the cache is cleared and the global
        // MAX_LINK_COUNT is set back to 1.
        LinksCache.clearCache()
        MAX_LINK_COUNT = 1
    }

    /**
     * Saves the current links and showHome. isFetching lets the observer finish with RESULT_OK
     * once the server accepts them.
     */
    override fun onRight1TextPress() {
        //提交关联内容
        val id = articleDetail!!.id
        val link = articleDetail!!.relation.links
        val showHome = articleDetail!!.relation.showHome

        val relation = com.melrerel.mc.modules.Relation(link, showHome)

        val addArticleLinksEntity = AddArticleLinksEntity(id, relation)

        "submitarticle".log("start id" + addArticleLinksEntity.id)
        isFetching = true
        repository.submitArticleLinks(addArticleLinksEntity)
    }

    private var isFetching = false
    private var isLinksChanged = false

    private fun showOverView(url: String) {
        val dialog = BottomWebDialog(this)
        dialog.load(url)
        dialog.show()
    }

    /**
     * Called when BottomLinkEditDialog confirms. An empty list removes the group at editPosition -
     * 1; otherwise its items are replaced, that row is updated and dataList is rebuilt.
     */
    override fun onsureClick(type: String, list: ArrayList<LinkItem>) {
        if (list.isEmpty()) {
            articleDetail!!.relation.links!!.removeAt(editPosition - 1)
            buildShowData()
            itemAdapter.updateList(dataList)
        } else {
            articleDetail!!.relation.links!![editPosition - 1].items =
                list
            itemAdapter.updateItem(articleDetail!!.relation.links!![editPosition - 1],editPosition)
            buildShowData()
        }
    }

    /**
     * Confirming the invalid-links dialog submits the cleaned links at once. isLinksChanged keeps
     * the screen open after that save succeeds.
     */
    override fun onSureButtonClick() {
        //提交关联内容
        val id = articleDetail!!.id
        val link = articleDetail!!.relation.links
        val showHome = articleDetail!!.relation.showHome

        val relation = com.melrerel.mc.modules.Relation(link, showHome)

        val addArticleLinksEntity = AddArticleLinksEntity(id, relation)

        "submitarticle".log("start id" + addArticleLinksEntity.id)
        isFetching = true
        isLinksChanged = true
        repository.submitArticleLinks(addArticleLinksEntity)
    }

}
