/*
 * Callback interface that receives the position of a clicked item.
 */
package com.galnelio.eap.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
