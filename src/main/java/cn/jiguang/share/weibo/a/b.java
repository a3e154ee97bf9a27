/*
 * Click listener that runs the page's cancel report b() and then finishes the page.
 */
package cn.jiguang.share.weibo.a;

import android.view.View;

class b implements View.OnClickListener {

    final a page;

    b(a page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.b();
        page.finish();
    }

}
