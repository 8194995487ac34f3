// Stand-in for MobTech's FileLocker: an exclusive lock on a file, shared between processes.
package com.mob.tools.utils;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {

	private String path;
	private FileChannel channel;
	private FileLock lock;

	public synchronized void setLockFile(String path) {
		this.path = path;
	}

	/**
	 * Takes the lock; with block false it returns at once. Returns true when the lock is held
	 * (it is kept until the process ends).
	 */
	public synchronized boolean lock(boolean block) {
		if (lock != null && lock.isValid()) {
			return true;
		}
		try {
			if (channel == null) {
				channel = new RandomAccessFile(path, "rw").getChannel();
			}
			lock = block ? channel.lock() : channel.tryLock();
		} catch (Throwable t) {
			lock = null;
		}
		return lock != null;
	}
}
