/*
 * Chains tasks so that each one runs the next only by calling next(args) itself. execute starts
 * the first task, and any arguments given to next become the following task's run arguments.
 */
package com.dalmelia.wsdk.tuku.utils;

import java.util.ArrayList;
import java.util.List;

public class SyncTask {
	List<Task> tasks = new ArrayList<Task>();
	
	public void add(Task task) {
		if(tasks.size() > 0) {
			tasks.get(tasks.size() - 1).next = task;
		}
		
		tasks.add(task);
	}
	
	public void execute() {
		if(tasks.size() > 0) {
			tasks.get(0).run();
		}
	}
	
	public static SyncTask create() {
		return new SyncTask();
	}
	
	public static  abstract class Task {
		public Task next;
		public void next(Object... args) {
			if(next != null) {
				next.run(args);
			}
		}
		
		protected abstract void run(Object... args);
	}
}
