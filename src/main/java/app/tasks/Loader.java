/*
 * Contract for producing task handles, either plain or for a media request and match.
 */
package app.tasks;

import task.TaskHandle;

public interface Loader {
   TaskHandle create();

   TaskHandle load(MediaRequest request, MatchResultImpl match);
}
