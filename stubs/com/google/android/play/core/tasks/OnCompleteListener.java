package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's completion listener (the store-review service is not served here).
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
