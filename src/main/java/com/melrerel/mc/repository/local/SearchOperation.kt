/*
 * Tags each list posted on the search LiveData with the request that produced it.
 */
package com.melrerel.mc.repository.local

enum class SearchOperation {
    SEARCH,
    SELECT,
    INVERSE
}
