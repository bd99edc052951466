/*
 * Orders queued ActionLambda entries in a TreeSet under ModeComparator(7) and releases their
 * requests one at a time. It tracks the last added and last released sequence numbers, and the
 * queue methods are synchronized on the instance. The string constructor instead stores the text
 * in events and records whether it contains "<VAST".
 */
package com.velvovik.adapters.exchange.rendering.bidding;

import app.dispatch6.ModeComparator;

import java.io.Serializable;
import java.util.TreeSet;

import packets.ServiceRequest;
import packets.ActionLambda;

public final class PlaybackEventQueue {
   public boolean isVast;
   public int lastOffset;
   public final Serializable events;
   public int currentPosition;

   public PlaybackEventQueue() {
      this.events = new TreeSet(new ModeComparator(7));
      reset();
   }

   public PlaybackEventQueue(String content, int offset, int position) {
      this.events = content;
      this.lastOffset = offset;
      this.currentPosition = position;
      this.isVast = content.contains("<VAST");
   }

   // Difference between two counters that wrap around at 65535.
   public static int circularDelta(int first, int second) {
      int wrapped;
      int delta = first - second;

      if (Math.abs(delta) > 1000) {
         wrapped = Math.min(first, second) - Math.max(first, second) + 65535;
         if (wrapped < 1000) {
            return first < second ? wrapped : -wrapped;
         }
      }

      return delta;
   }

   public synchronized void addEvent(ActionLambda actionLambda) {
      int offset = actionLambda.request.sequenceNumber;
      this.lastOffset = offset;
      ((TreeSet) this.events).add(actionLambda);
   }

   public synchronized ServiceRequest pollEvent(long time) {
      if (((TreeSet) this.events).isEmpty()) {
         return null;
      }

      ActionLambda actionLambda = (ActionLambda) ((TreeSet) this.events).first();
      int sequence = actionLambda.request.sequenceNumber;
      // The head is released early if it is the next sequence number; otherwise it is released
      // only once time reaches its timestamp, and until then it stays queued.
      if ((sequence != ServiceRequest.nextSequenceNumber(this.currentPosition)) && (time < actionLambda.timestamp)) {
         return null;
      }

      ((TreeSet) this.events).pollFirst();
      this.currentPosition = sequence;
      return actionLambda.request;
   }

   public synchronized void reset() {
      ((TreeSet) this.events).clear();
      this.isVast = false;
      this.currentPosition = -1;
      this.lastOffset = -1;
   }
}
