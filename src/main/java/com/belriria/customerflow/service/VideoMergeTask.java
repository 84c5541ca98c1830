/*
 * Runnable that merges the service's list of EpVideo segments into outputPath with
 * EpEditor.mergeByLc, on the executor thread the service supplies. MergeEditorListener receives
 * this task, so it can reach the bean, the output path and the service when the merge ends.
 */
package com.belriria.customerflow.service;

import VideoHandle.EpEditor;

import com.belriria.customerflow.App;
import com.belriria.customerflow.model.bean.StatisticsBean;

import java.util.ArrayList;

/**
 * 无损合并任务类
 */
class VideoMergeTask implements Runnable {
    final TaskVideoDownloadService service;
    final ArrayList list;
    final String outputPath;
    final StatisticsBean bean;

    VideoMergeTask(TaskVideoDownloadService service, ArrayList list, String outputPath, StatisticsBean bean) {
        this.service = service;
        this.list = list;
        this.outputPath = outputPath;
        this.bean = bean;
    }

    @Override
    public void run() {
        final EpEditor.OutputOption option = new EpEditor.OutputOption(outputPath);
        EpEditor.mergeByLc(App.getInstance().getApplicationContext(), list, option, new MergeEditorListener(this));
    }
}
