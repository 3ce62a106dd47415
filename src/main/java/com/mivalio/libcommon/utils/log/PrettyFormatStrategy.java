/*
 * Splits each message at line breaks and then into chunks of at most CHUNK_SIZE characters,
 * logging every piece under the same tag through logStrategy.
 */
package com.mivalio.libcommon.utils.log;

/**
 * Writes each message line by line under one tag, in chunks logcat accepts. Output goes to a
 * {@link LogcatLogStrategy}.
 */
public class PrettyFormatStrategy implements FormatStrategy {

  /** Logcat drops what goes past about 4000 bytes per entry; 1000 chars stay below it in UTF-8. */
  private static final int CHUNK_SIZE = 1000;

  private final LogStrategy logStrategy;
  private final String tag;

  private PrettyFormatStrategy(Builder builder) {
    logStrategy = builder.logStrategy;
    tag = builder.tag;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void log(int priority, String onceOnlyTag, String message) {
    // A one-time tag is appended to the base tag, so "net" gives "PRETTY_LOGGER-net".
    String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
    for (String line : LoggerUtils.checkNotNull(message).split("\n")) {
      // The i == 0 term still logs an empty line once; a 2500-character line goes out as 0–1000,
      // 1000–2000 and 2000–2500.
      for (int i = 0; i < line.length() || i == 0; i += CHUNK_SIZE) {
        logStrategy.log(priority, logTag, line.substring(i, Math.min(line.length(), i + CHUNK_SIZE)));
      }
    }
  }

  public static class Builder {
    private LogStrategy logStrategy = new LogcatLogStrategy();
    private String tag = "PRETTY_LOGGER";

    private Builder() {
    }

    public PrettyFormatStrategy build() {
      return new PrettyFormatStrategy(this);
    }
  }
}
