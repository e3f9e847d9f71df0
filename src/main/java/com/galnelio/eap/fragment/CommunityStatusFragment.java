/*
 * Shows one page of the community pager with the list layout. Its setup hook is empty, so the page
 * binds nothing and loads no data.
 */
package com.galnelio.eap.fragment;

import com.galnelio.eap.R;
import com.galnelio.eap.base.SimpleFragment;

public class CommunityStatusFragment extends SimpleFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected void initEventAndData() {

    }

}
