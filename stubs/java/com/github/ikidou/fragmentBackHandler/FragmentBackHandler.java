// Stand-in for ikidou FragmentBackHandler (not served by Maven): the interface a fragment implements to handle Back.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
