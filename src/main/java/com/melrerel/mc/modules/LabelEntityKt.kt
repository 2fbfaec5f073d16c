/*
 * Walks a label tree depth first and calls block only for leaves, passing each leaf's depth,
 * sibling index and parent.
 */
@file:JvmName("LabelEntityKt")

package com.melrerel.mc.modules

/**
 * 扁平化树
 * @param level 层级从0开始
 * @param pLabel 父树
 * @param labels 子树列表
 */
fun flatMapLabelEntity(level : Int,pLabel: LabelEntity?,labels:List<LabelEntity>,block : (level:Int,index:Int, pLabel : LabelEntity?, label:LabelEntity)->Unit){
    val size = labels.size
    // At each sibling level the node at index 0 is expanded and the others are collapsed.
    labels.forEachIndexed { index, labelEntity ->
        //初始化所有最底层树的索引和总数量
        labelEntity.isExpanded = index == 0
        if(labelEntity.children.isNullOrEmpty()){
            // With three leaf siblings, each of them gets totalCount 3.
            labelEntity.totalCount = size
            block(level,index,pLabel,labelEntity)
        }else{
            flatMapLabelEntity(level+1,labelEntity,labelEntity.children!!,block)
        }
    }
}
