/*
 * Drives paged loading for a BaseQuickAdapter list. loadMore marks the current load complete and
 * registers a listener. When the adapter asks for more, a task posted one second later either ends
 * loading or raises page and hands it to complect.request. page is the only state kept between
 * calls.
 */
package com.quavero.im.ecomm.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LoadMoreUtils {
    private int page;

    public LoadMoreUtils(int page) {
        this.page = page;
    }

    public void loadMore(final BaseQuickAdapter adapter, final RecyclerView
            recyclerView, List mlist, loadComplect complect) {
        adapter.loadMoreComplete();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // mlist is read when the delayed task runs: with 9 items loading ends,
                            // and with 10 or more items and page 1, page 2 is requested.
                            if (mlist.size() < 10) {
                                adapter.loadMoreEnd(true);
                            } else {
                                if (mlist.size() == 0) {
                                    adapter.loadMoreEnd(true);
                                    adapter.loadMoreEnd();
                                } else {
                                    page++;
                                    complect.request(page);
                                }
                            }


                        }
                    }, 1000);
                }
            }
        }, recyclerView);
    }

    public interface loadComplect {
        void request(int page);
    }

}
