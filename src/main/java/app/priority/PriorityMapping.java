package app.priority;

import android.util.SparseArray;

import app.transport.Priority;

import java.util.HashMap;

/**
 * Maps a {@link Priority} to and from an integer value.
 */
public final class PriorityMapping {
  public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
  public static SparseArray<Priority> priorityByValue = new SparseArray<>();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    for (Priority priority : valueByPriority.keySet()){
      Integer value = valueByPriority.get(priority);
      priorityByValue.append(value, priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    if (value != null) {
      return value;
    }

    throw new IllegalStateException(
            "PriorityMapping is missing known Priority value " + priority);
  }

  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority != null) {
      return priority;
    }

    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }
}
