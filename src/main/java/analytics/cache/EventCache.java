/*
 * Stores analytics events as UTF-8 JSON files in per-session directories and lists stored report
 * files for later reading. recordEvent encodes an event, names its file from an instance-wide
 * atomic counter, writes it, and then trims that session directory down to the configured event
 * limit. readFileText and writeFileText share one charset, so text written by one reads back
 * unchanged through the other.
 */
package analytics.cache;

import app.compose.ComparatorHolder;
import app.compose.StringFormatter;

import app.config.DeserializationContext;

import installation.EventSerializerV1;
import installation.EventSerializerV2;

import arrays.AnalyticsEvent;

import serialization.EventJsonSerializer;

import settings.StorageLimits;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventCache {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final int MAX_EVENT_FILES = 15;
   public static final EventJsonSerializer serializer = new EventJsonSerializer();
   public static final ComparatorHolder fileNameComparator = new ComparatorHolder(3);
   public static final EventSerializerV1 fileFilter = new EventSerializerV1(2);
   /**
    * Starts at 0 for each instance; getAndIncrement gives every recordEvent call on this instance
    * a distinct index, even across threads.
    */
   public final AtomicInteger eventCounter = new AtomicInteger(0);
   public final FileStore directories;
   public final DeserializationContext config;
   public final EventSerializerV2 uploader;

   public EventCache(FileStore directories, DeserializationContext config, EventSerializerV2 uploader) {
      this.directories = directories;
      this.config = config;
      this.uploader = uploader;
   }

   /**
    * Deletes each entry in list order; the boolean result of File.delete is ignored, so a file
    * that cannot be removed stays where it is.
    */
   public static void deleteFiles(List files) {
      Iterator iterator = files.iterator();

      while(iterator.hasNext()) {
         ((File)iterator.next()).delete();
      }

   }

   public static String readFileText(File file) throws IOException {
      byte[] buffer = new byte[8192];
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      FileInputStream input = new FileInputStream(file);

      // Reads 8192-byte chunks until read returns -1 at end of stream, so an empty file yields an
      // empty string. Decoding happens once, after all bytes are collected, so a multi-byte
      // character split across two chunks stays intact.
      try { while(true) {
            int read = input.read(buffer);
            if (read <= 0) {
               break;
            }

            output.write(buffer, 0, read);
         }

         return new String(output.toByteArray(), UTF_8);
      } finally {
         input.close();
      }
   }

   public static void writeFileText(File file, String text) throws IOException {
      // FileOutputStream truncates an existing file, so the text replaces any earlier content;
      // closing the writer in finally flushes the encoded bytes.
      OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);

      try {
         writer.write(text);
      } finally {
         writer.close();
      }

   }

   public final ArrayList listEventFiles() {
      ArrayList files = new ArrayList();
      FileStore store = this.directories;
      files.addAll(FileStore.toList(((File)store.priorityReportsDir).listFiles()));
      files.addAll(FileStore.toList(((File)store.nativeReportsDir).listFiles()));
      ComparatorHolder comparator = fileNameComparator;
      // Priority and native files are sorted together, while report-directory files are sorted on
      // their own and appended afterwards, so they always follow the other two groups whatever the
      // comparator decides.
      Collections.sort(files, comparator);
      List reports = FileStore.toList(((File)store.reportsDir).listFiles());
      Collections.sort(reports, comparator);
      files.addAll(reports);
      return files;
   }

   public final NavigableSet listSessionNamesDescending() {
      // Names are compared as plain strings and the order is reversed, so for example "9" comes
      // before "10".
      return (new TreeSet(FileStore.toList(((File)this.directories.sessionsDir).list()))).descendingSet();
   }

   public final void recordEvent(AnalyticsEvent event, String sessionId, boolean isHighPriority) {
      FileStore store = this.directories;
      StorageLimits limits = this.config.getCurrentValue().storageLimits;
      String json = EventJsonSerializer.encoder.encode(event);
      int index = this.eventCounter.getAndIncrement();
      // The counter is zero-padded to ten digits, e.g. index 42 gives "0000000042", and a
      // high-priority event gets a trailing underscore; the fixed width makes plain string order
      // match counter order.
      String fileName = StringFormatter.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(index)), isHighPriority ? "_" : "");

      try {
         writeFileText(store.getSessionFile(sessionId, fileName), json);
      } catch (IOException e) {
      }

      EventSerializerV1 filter = new EventSerializerV1(3);
      File sessionDir = new File((File)store.sessionsDir, sessionId);
      sessionDir.mkdirs();
      List files = FileStore.toList(sessionDir.listFiles(filter));
      Collections.sort(files, new ComparatorHolder(4));
      int remaining = files.size();
      // Remove the oldest event files beyond the configured limit.
      for (File file : (List<File>)files) {
         // Deletion walks the sorted list from its start until the count reaches maxEvents; e.g.
         // 12 files with a limit of 8 removes the first 4.
         if (remaining <= limits.maxEvents) {
            break;
         }
         FileStore.deleteFile(file);
         remaining--;
      }
   }
}
