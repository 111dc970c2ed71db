package com.melsaro.sdk;

import com.obraren.sceneadsdk.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.idiom_answer.data.IdiomSubject;

/**
 * Shows a subject in the TopicsView and its choices in the adapter; a chosen character fills the
 * blank and is sent to the server, whose judgement goes to the AnswerCallback before the next
 * subject (carried in the result) is shown. One answer is in flight at a time.
 */
public class AnswerMediatorImpl implements AnswerMediator, ChoseTextAdapter.OnChoseListener {

    private TopicsView topicsView;
    private ChoseTextAdapter adapter;
    private AnswerCallback callback;
    private IdiomSubject subject;
    private boolean answering;

    public AnswerMediatorImpl(TopicsView topicsView, ChoseTextAdapter adapter, AnswerCallback callback) {
        this.topicsView = topicsView;
        this.adapter = adapter;
        this.callback = callback;
        adapter.setOnChoseListener(this);
    }

    @Override
    public void setTopic(IdiomSubject subject) {
        if (topicsView == null) {
            return;
        }
        this.subject = subject;
        answering = false;
        topicsView.setSubject(subject);
        adapter.setData(subject == null ? null : subject.getOptions());
    }

    @Override
    public void onChose(int position, String text) {
        if (subject == null || answering || topicsView == null) {
            return;
        }
        answering = true;
        topicsView.fillAnswer(text);
        adapter.setChosenPosition(position);
        IdiomAdManager.getIns(topicsView.getContext()).answer(subject.getId(), text, new ConfigCallback<AnswerResultData>() {
            @Override
            public void onSuccess(AnswerResultData data) {
                if (topicsView == null) {
                    return;
                }
                answering = false;
                if (callback != null) {
                    callback.onAnswerSuccess(data);
                }
                setTopic(data.getIdiomSubject());
            }

            @Override
            public void onFail(String errorMessage) {
                if (topicsView == null) {
                    return;
                }
                answering = false;
                topicsView.clearAnswer();
                adapter.setChosenPosition(-1);
                ToastUtils3.showSingleToast(topicsView.getContext(), errorMessage);
                if (callback != null) {
                    callback.onAnswerFail();
                }
            }
        });
    }

    @Override
    public void destroy() {
        topicsView = null;
        callback = null;
        adapter.setOnChoseListener(null);
    }
}
