package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

/**
 * 音频均衡器 Fragment 的视图绑定类，由 Butterknife 生成。
 * <p>负责将布局中的视图与 {@link AudioEqFragment} 中的 BindView 注解字段绑定，
 * 以及将布局中的点击事件与 OnClick 注解方法绑定。
 * Fragment 销毁时调用 {@link #unbind()} 方法解除绑定。</p>
 *
 */
public class AudioEqFragment_ViewBinding implements Unbinder {//音频均衡器 Fragment 的视图绑定类，由 Butterknife 生成。
    /**
     * This is non-null from construction until unbind, and unbind uses null to detect a second
     * call.
     */
    public AudioEqFragment target;//要绑定的 Fragment 的实例

    /**
     * Kept so unbind can detach this view's listener, which holds the fragment.
     */
    public View titleBackView;//R.id.ivTitleBack 对应的视图

    public View playPauseView;//R.id.ivPlayPause 对应的视图

    /**
     * The fragment has no field for tvSave, so this is the only reference used to clear its
     * listener.
     */
    public View saveView;//R.id.tvSave 对应的视图

    /**
     * 构造方法，由 Butterknife 框架调用，创建视图绑定对象。
     * <p>调用 {@link ViewBindingUtils#findRequiredView} 查找视图，
     * 并调用 {@link ViewBindingUtils#castView} 转换为字段类型，同时设置点击事件监听器。</p>
     *
     * @param target 要绑定的 Fragment 的实例
     * @param source 包含需要绑定的视图的根布局视图，即 Fragment 的布局
     */
    public AudioEqFragment_ViewBinding(AudioEqFragment target, View source) {
        this.target = target;//获取要绑定的 Fragment 的实例

        View view;//用于存储当前绑定的视图
        // Each description string names the field, or the onClick method, that the looked-up view
        // serves.
        target.rvVoice = Utils.castView(Utils.findRequiredView(source, R.id.rvVoice, "field 'rvVoice'"), R.id.rvVoice, "field 'rvVoice'", RecyclerView.class);//将布局中的 RecyclerView 绑定到 target.rvVoice
        target.rvMoreEffect = Utils.castView(Utils.findRequiredView(source, R.id.rvMoreEffect, "field 'rvMoreEffect'"), R.id.rvMoreEffect, "field 'rvMoreEffect'", RecyclerView.class);//将布局中的 RecyclerView 绑定到 target.rvMoreEffect
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);//将布局中的标题视图绑定到 target.tvTitle
        // One view object feeds the field, the stored reference and the listener, so unbind clears
        // the same listener set here.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");//查找布局中的返回箭头视图
        target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);//将布局中的返回箭头视图绑定到 target.ivTitleBack
        titleBackView = view;//保存 R.id.ivTitleBack 对应的视图
        view.setOnClickListener(new BackClickListener(target::onClick));//设置 R.id.ivTitleBack 对应的点击事件监听器
        target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);//将布局中的音频封面视图绑定到 target.ivAudio
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);//将布局中的音频名称视图绑定到 target.tvAudioName
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");//查找布局中的播放/暂停按钮视图
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);//将布局中的播放/暂停按钮视图绑定到 target.ivPlayPause
        playPauseView = view;//保存 R.id.ivPlayPause 对应的视图
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));//设置 R.id.ivPlayPause 对应的点击事件监听器
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);//将布局中的当前播放位置视图绑定到 target.tvCurPos
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);//将布局中的进度条视图绑定到 target.seekBarPos
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);//将布局中的总时长视图绑定到 target.tvTotalDuration
        // tvSave is looked up only for its click listener and is never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");//查找布局中的保存按钮视图
        saveView = view;//保存 R.id.tvSave 对应的视图
        view.setOnClickListener(new SaveClickListener(target::onClick));//设置 R.id.tvSave 对应的点击事件监听器
    }

    @Override//实现 Unbinder 接口的方法,解除绑定
    /**
     * 解除视图绑定，销毁时清理资源，防止内存泄漏。
     */
    public void unbind() {
        // Read into a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        AudioEqFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");//抛出异常，表示绑定已被清理
        }
        this.target = null;//清理 Fragment 的引用
        target.rvVoice = null;//清理 RecyclerView 的引用
        target.rvMoreEffect = null;//清理 RecyclerView 的引用
        target.tvTitle = null;//清理标题视图的引用
        target.ivTitleBack = null;//清理返回箭头视图的引用
        target.ivAudio = null;//清理音频封面视图的引用
        target.tvAudioName = null;//清理音频名称视图的引用
        target.ivPlayPause = null;//清理播放/暂停按钮视图的引用
        target.tvCurPos = null;//清理当前播放位置视图的引用
        target.seekBarPos = null;//清理进度条视图的引用
        target.tvTotalDuration = null;//清理总时长视图的引用
        // With the listeners removed, the views no longer reach the fragment through them if they
        // outlive it.
        titleBackView.setOnClickListener(null);//清理 R.id.ivTitleBack 对应的点击事件监听器
        titleBackView = null;//清理 R.id.ivTitleBack 对应的视图
        playPauseView.setOnClickListener(null);//清理 R.id.ivPlayPause 对应的点击事件监听器
        playPauseView = null;//清理 R.id.ivPlayPause 对应的视图
        saveView.setOnClickListener(null);//清理 R.id.tvSave 对应的点击事件监听器
        saveView = null;//清理 R.id.tvSave 对应的视图
    }
}
