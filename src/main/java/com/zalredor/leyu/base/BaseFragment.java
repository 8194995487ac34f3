/*
 * Empty base fragment that adds only RxFragment's lifecycle binding to subclasses.
 */
package com.zalredor.leyu.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

}
