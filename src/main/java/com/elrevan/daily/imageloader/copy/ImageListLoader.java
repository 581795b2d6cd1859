/*
 * Loads bitmaps into list ImageViews through an eagerly created shared instance. A memory-cache
 * hit is set at once. On a miss, a task keyed by the view's hash code is queued in taskMap and,
 * while loading is allowed, every queued task is handed to a fixed thread pool. Each task tries
 * the image cache, sampled when both sizes are given, or else the disk copy, then downloads if
 * allowed, and sends the bitmap to its callback. lock() keeps tasks waiting in the map, and
 * unlock() re-enables loading and flushes them.
 */
package com.elrevan.daily.imageloader.copy;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevan.daily.base.App;
import com.elrevan.daily.base.ImageCache;
import com.elrevan.daily.http.HttpClient;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.ImageUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageListLoader {

	private ImageCache imageCache;
	private ThreadPoolExecutor networkImageLoadExecutor;//网络加载图片线程池
	/**
	 * While false, loadListImage only queues tasks; unlock() re-enables and flushes them, while
	 * restore() re-enables without flushing.
	 */
	private boolean allowLoadImage = true; // 控制,加载线程是否可用
	/**
	 * Pool size is the available processors capped at 4, so 8 cores give 4 threads and 2 cores
	 * give 2; the same size is used whenever the pool is recreated.
	 */
	private int cpuNums;
	private static ImageListLoader instance = new ImageListLoader();

	public static ImageListLoader getInstance() {
		return instance;
	}

	public void restore() {
		allowLoadImage = true;
	}
	
	public void lock() {
		allowLoadImage = false;
	}

	public void unlock() {
		allowLoadImage = true;
		doTask();
	}

	// 一个图片加载任务map
	private HashMap<String, ImageLoaderTask> taskMap;

	public ImageListLoader() {
		if (imageCache == null) {
			imageCache = ImageCache.getInstance();
		}
		if (networkImageLoadExecutor == null) {
			// 获取系统的 CPU 核心数目，作为控制后台加载的线程并发数
			cpuNums = Runtime.getRuntime().availableProcessors();
			if (cpuNums >= 4) { // 如果手机的CUP核心数大于4，重置cpu 的数目
				cpuNums = 4;
			}
			// Executors.newFixedThreadPool returns a ThreadPoolExecutor, so the cast holds; its
			// work queue is unbounded, so a running pool queues extra tasks instead of rejecting
			// them.
			networkImageLoadExecutor = (ThreadPoolExecutor) Executors
					.newFixedThreadPool(cpuNums);
			// 固定线程池中线程数目的线程池，把任务放于这个线程池中后，由池中的线程来调用任务。
		}
		if (taskMap == null) {
			taskMap = new HashMap<String, ImageLoaderTask>();
		}
	}

	public void loadListImage(ImageView imageView, String imageUrl,
							  int imgWidth, int imgHeight) {
		loadListImage(imageView, imageUrl, new ImageViewLoaderHandler(
				imageView, imageUrl), false, imgWidth, imgHeight, 0);
	}

	public void loadListImage(ImageView imageView, String imageUrl,
							  int imgWidth, int imgHeight, int defImageRes) {
		loadListImage(imageView, imageUrl, new ImageViewLoaderHandler(
				imageView, imageUrl), false, imgWidth, imgHeight, defImageRes);
	}

	// 下载一张图片，从内存缓存，文件获取，若没有才放在下载线程池 等待下载
	public void loadListImage(ImageView imageView, String imageUrl,
							  ImageLoaderHandler callback, boolean cacheOnly, int imgWidth,
							  int imgHeight, int defImageRes) {
		// Null or empty URLs return at once, leaving the view's image and any queued task as they
		// are.
		if (imageUrl == null || imageUrl.equals("")) {
			return;
		}

		// A memory hit is set synchronously on the caller's thread and queues nothing.
		Bitmap bitmap = ImageCache.getInstance().getBitmapFromMemory(imageUrl);
		if (bitmap != null) { // 从内存缓存里获取
			imageView.setImageBitmap(bitmap); // 设置缓存中存在的图片
		} else {
			if (defImageRes != 0) {
				imageView.setImageResource(defImageRes);
			}
			// 下面是把任务放线程池的逻辑
			synchronized (taskMap) {
				// The tag records the URL most recently requested for this view.
				imageView.setTag(imageUrl);
				// Keyed by the view's hash code, so repeated requests for one view before a flush
				// keep only the newest task, e.g. a recycled list row queues just its latest URL.
				taskMap.put(Integer.toString(imageView.hashCode()),
						new ImageLoaderTask(imageUrl, imageView, callback,
								cacheOnly, imgWidth, imgHeight));
			}
			// While locked, the task stays in the map until unlock() flushes it.
			if (allowLoadImage) {
				doTask();
			}
		}
	}

	// 去线程池里执行任务
	private void doTask() {
		// Holding the map lock while iterating stops loadListImage from adding entries mid-loop,
		// which would throw ConcurrentModificationException.
		synchronized (taskMap) {
			Collection<ImageLoaderTask> imageLoaderTasks = taskMap.values();
			for (ImageLoaderTask imageLoaderTask : imageLoaderTasks) {
				// 下载图片任务的线程池，是个内部类了
				if (imageLoaderTask != null) {
					try {
						networkImageLoadExecutor.execute(imageLoaderTask);
					} catch (RejectedExecutionException e) {
						// A rejected submission, as after shutdownNow, swaps in a new pool of
						// cpuNums threads; the rejected task is not resubmitted and is cleared
						// below with the rest.
						networkImageLoadExecutor = (ThreadPoolExecutor) Executors
								.newFixedThreadPool(cpuNums); // 重新创建几个线程

					}
				}
			}
			// Every task has been submitted or dropped by now, so the map is emptied.
			taskMap.clear();
		}
	}

	// 移除所有加载的图片任务
	public void clearLoadImagesTask() {
		if (networkImageLoadExecutor != null){
			// shutdownNow interrupts running workers and discards queued ones; tasks still waiting
			// in taskMap stay there and go to the new pool on the next flush.
			networkImageLoadExecutor.shutdownNow();
			networkImageLoadExecutor = (ThreadPoolExecutor) Executors
					.newFixedThreadPool(cpuNums);
		}
	}

	// 下载图片的任务
	public class ImageLoaderTask implements Runnable {
		/**
		 * -1 means no target size, in which case the full image is read from disk rather than a
		 * sampled one.
		 */
		public int imageWidth = -1;
		public int imageHeight = -1;
		public String imgUrl;
		public ImageView imageView;
		public ImageLoaderCallback callback;
		private boolean cacheOnly;
		private Context appContext;
		private ImageCache imageCache;

		public ImageLoaderTask(String imageUrl, ImageView imageView,
							   ImageLoaderCallback callback, boolean cacheOnly, int imgWidth,
							   int imgHeight) {
			this.imgUrl = imageUrl;
			this.imageView = imageView;
			this.callback = callback;
			this.cacheOnly = cacheOnly;
			this.imageWidth = imgWidth;
			this.imageHeight = imgHeight;
			appContext = App.getInstance().getApplicationContext();
			imageCache = ImageCache.getInstance();
		}

		// 重写的 run 方法，下载一个图片的逻辑
		public void run() {
			// Background priority keeps disk IO, decoding and downloads from competing with the UI
			// thread.
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			Bitmap bitmap = null;
			// Both sizes must be set for the sampled cache lookup; if either is -1, only the disk
			// copy is read.
			if ((imageWidth != -1) && (imageHeight != -1)) {
				bitmap = imageCache.getBitmapFromCache(imgUrl, imageWidth,
						imageHeight);
			} else {
				bitmap = imageCache.getBitmapFromDisk(imgUrl); // 从本地缓存目录获取，大量IO操作
			}
			// The network is tried only on a miss, when cacheOnly is false and a connection
			// exists.
			if (bitmap == null && !cacheOnly
					&& CommonUtils.isNetworkConnected()) { // 是否只想在本地获取
				bitmap = downloadBitmapFromNet(imgUrl);
			}

			// On failure nothing is sent, so the view keeps whatever image it already shows.
			if (callback != null && bitmap != null) {
				callback.sendLoadedMessage(bitmap); // 加载好了图片就发送消息
			}
			// After these are nulled, the same task cannot run again, since imageCache would be
			// null.
			callback = null;
			imageCache = null;
		}

		/**
		 * 图片下载的具体逻辑 ，先从网络下载图片，并存放在本地文件，再进行显示
		 */
		public Bitmap downloadBitmapFromNet(String imgUrl) {
			boolean isSuccess;
			// The download is written straight to the cache's file for this URL key.
			File aimfile = imageCache.getFileForKey(imgUrl); // 获取文件的路径
			if (CommonUtils.isMobileNetworkConnected()) {
				// On a mobile connection a fixed query parameter is appended with '&', which
				// presumes the URL already has a query string.
				isSuccess = HttpClient.download(imgUrl + "&t=1", aimfile);
			} else {
				isSuccess = HttpClient.download(imgUrl, aimfile);
			}

			Bitmap bitmap = null;
			if (isSuccess) { // 将下载好的图片文件  转化为 bitmap
				// Decoding mirrors run(): sampled to both sizes when set, otherwise the full
				// image; a failed download returns null.
				if (imageWidth != -1 && imageHeight != -1) {
					bitmap = ImageUtils.decodeSampledBitmapFromFile(
							aimfile.getPath(), imageWidth, imageHeight);
				} else {
					bitmap = ImageUtils.readImageFromFile(aimfile); // 读取完整图片
				}
			}

			return bitmap;
		}
	}
}
