package com.my.city.app.requestpatrol;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for paged lists. No list registers it yet.
 */
public class EndLessScroll extends RecyclerView.OnScrollListener {
}
