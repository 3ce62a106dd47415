/*
 * Every level method funnels into the private log, which takes and clears the thread's one-shot
 * tag, formats the message with its arguments and passes it to the public log. That method appends
 * any stack trace, puts a placeholder in place of an empty message and gives the text to each
 * adapter that accepts the priority and tag. json and xml pretty-print their input and log it at
 * debug level, or log an error when it does not parse.
 */
package com.mivalio.libcommon.utils.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/** {@link Printer} that formats a message and hands it to every loggable adapter. */
class LoggerPrinter implements Printer {

  private static final int JSON_INDENT = 2;

  /** Tag set by {@link #t(String)}, used by the next log call of the same thread only. */
  private final ThreadLocal<String> localTag = new ThreadLocal<>();

  private final List<LogAdapter> logAdapters = new ArrayList<>();

  @Override
  public Printer t(String tag) {
    // A null tag leaves any earlier, unused tag in place.
    if (tag != null) {
      localTag.set(tag);
    }
    return this;
  }

  @Override
  public void addAdapter(LogAdapter adapter) {
    // A null adapter throws NullPointerException here rather than later, when a message is logged.
    logAdapters.add(LoggerUtils.checkNotNull(adapter));
  }

  @Override
  public void v(String message, Object... args) {
    log(Log.VERBOSE, null, message, args);
  }

  @Override
  public void d(String message, Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  @Override
  public void d(Object object) {
    // The object is turned into text first and passed with no arguments, so a '%' in it is not run
    // through String.format.
    log(Log.DEBUG, null, LoggerUtils.toString(object));
  }

  @Override
  public void i(String message, Object... args) {
    log(Log.INFO, null, message, args);
  }

  @Override
  public void w(String message, Object... args) {
    log(Log.WARN, null, message, args);
  }

  @Override
  public void e(String message, Object... args) {
    e(null, message, args);
  }

  @Override
  public void e(Throwable throwable, String message, Object... args) {
    log(Log.ERROR, throwable, message, args);
  }

  @Override
  public void wtf(String message, Object... args) {
    log(Log.ASSERT, null, message, args);
  }

  @Override
  public void json(String json) {
    if (json == null || json.trim().isEmpty()) {
      d("Empty/Null json content");
      return;
    }
    try {
      String trimmed = json.trim();
      // The first non-blank character picks the parser: "  [1,2]" is read as a JSONArray and
      // printed with a two-space indent.
      if (trimmed.startsWith("{")) {
        d(new JSONObject(trimmed).toString(JSON_INDENT));
      } else if (trimmed.startsWith("[")) {
        d(new JSONArray(trimmed).toString(JSON_INDENT));
      } else {
        e("Invalid Json");
      }
    } catch (JSONException e) {
      // Text that starts with '{' or '[' but does not parse ends here.
      e("Invalid Json");
    }
  }

  @Override
  public void xml(String xml) {
    if (xml == null || xml.trim().isEmpty()) {
      d("Empty/Null xml content");
      return;
    }
    try {
      Source xmlInput = new StreamSource(new StringReader(xml));
      StreamResult xmlOutput = new StreamResult(new StringWriter());
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      // Sets the indent width for transformers that read this property.
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(xmlInput, xmlOutput);
      // Inserts a line break after the first '>' of the output.
      d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
    } catch (TransformerException e) {
      e("Invalid xml");
    }
  }

  @Override
  public synchronized void log(int priority, String tag, String message, Throwable throwable) {
    if (throwable != null) {
      // With a throwable the message becomes "message : stack trace", or just the stack trace when
      // message is null.
      message = (message == null ? "" : message + " : ") + Log.getStackTraceString(throwable);
    }
    if (message == null || message.isEmpty()) {
      // Reached for a null or empty message with no throwable, so adapters never get an empty
      // string.
      message = "Empty/NULL log message";
    }
    for (LogAdapter adapter : logAdapters) {
      if (adapter.isLoggable(priority, tag)) {
        adapter.log(priority, tag, message);
      }
    }
  }

  @Override
  public void clearLogAdapters() {
    logAdapters.clear();
  }

  private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
    String tag = localTag.get();
    // Removed before logging, so the tag applies to exactly one call and does not carry over to
    // later calls on this thread.
    localTag.remove();
    log(priority, tag, format(msg, args), throwable);
  }

  private String format(String message, Object... args) {
    // Without arguments the message is used as is, so a message that contains '%' but has no args
    // does not throw.
    return args == null || args.length == 0 ? message : String.format(message, args);
  }
}
