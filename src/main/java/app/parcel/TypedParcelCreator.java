/*
 * Rebuilds objects from a Parcel for many Parcelable classes through one creator whose type
 * number, fixed at construction, picks both the reading routine in createFromParcel and the
 * element class in newArray. Types 0 to 3 hand the parcel to a class constructor, and type 4 reads
 * two longs. Types 5, 18, 20, 22, 24 and 26 read one string, map it through a fromString lookup,
 * and turn a caught lookup error into null. All other types walk a block of tagged fields up to an
 * end position, read the fields they know, pass the rest to r1_2.n0, and then call the matching
 * constructor.
 */
package app.parcel;

import app.parcel2.AddonBuildException;
import app.parcel2.AnalyticsBundles;
import app.parcel2.AppServices;
import app.parcel2.ArchiveEntry;
import app.parcel2.BooleanParcelable;
import app.parcel2.BuildResult;
import app.parcel2.BuildingHeightScreen;
import app.parcel2.BuildingPreview;
import app.parcel2.BuildingSpec;
import app.parcel2.ChunkData;
import app.parcel2.ClientExtensions;
import app.parcel2.CompletionBlock;
import app.parcel2.DialogBuilder;
import app.parcel2.EnabledFlag;
import app.parcel2.EncodedBlobs;
import app.parcel2.ExtensionOutputs;
import app.parcel2.IntentRouter;
import app.parcel2.JsonStrings;
import app.parcel2.OutputDetails;
import app.parcel2.OutputEntry;
import app.parcel2.OutputRecord;
import app.parcel2.PackIdentity;
import app.parcel2.RequestOptions;
import app.parcel2.ResponseDetails;
import app.parcel2.ResponseError;
import app.parcel2.ResponseRecord;
import app.parcel2.SamplingHelper;
import app.parcel2.SelectionCriteria;
import app.parcel2.StartupFlow;
import app.parcel2.StartupFlowList;
import app.parcel2.TextEntry;
import app.parcel2.TextKind;
import app.parcel2.TextLevel;
import app.parcel2.TextLevelException;
import app.parcel2.TextMode;
import app.parcel2.TextModeException;
import app.parcel2.TextPair;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.bytes.ByteSequence;
import app.dispatch6.DeviceUtils;

import com.google.android.gms.fido.common.Transport;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

import java.util.ArrayList;

// Parcelable creator shared by several classes; the type selects which one is built.
public final class TypedParcelCreator implements Parcelable.Creator {
   /**
    * Values 0 to 28 each have their own case, and every other value, negative included, falls to
    * the ExtensionOutputs default in both methods, so the two switches must map the same numbers
    * to the same classes.
    */
   public final int type;

   public TypedParcelCreator(int type) {
      this.type = type;
   }

   /**
    * Each tagged-field case follows one order: r1_2.t0 first supplies the end position, the loop
    * reads one int header per field until dataPosition reaches that end, and r1_2.O receives the
    * same end once the loop stops. Fields may come in any order, a field seen twice keeps its last
    * value, and a field never seen keeps the default set before the loop, such as null, false or
    * 0.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.type) {
      case 0:
         return new ColorMath(parcel);
      case 1:
         return new BaseLayer(parcel);
      case 2:
         // Builds an empty CompactHashMap without reading anything, so the parcel position is left
         // where it was.
         return new CompactHashMap();
      case 3:
         return new ActionLambda(parcel);
      case 4:
         // Java evaluates arguments left to right, so the first long read becomes the first
         // constructor argument, and the writer must have written the two values in that order.
         return new MatchResultImpl(parcel.readLong(), parcel.readLong());
      case 5: {
         // readString can return null, and that null is passed to fromString unchanged.
         String name = parcel.readString();
         TextKind kind;
         try {
            // Java rejects a catch for a checked exception that the try body cannot throw; this
            // unreachable throw keeps the catch clause legal whatever fromString declares.
            if (false) {
               throw (app.parcel2.ColorMath) null;
            }
            // If fromString throws app.parcel2.ColorMath, the error goes to
            // DeviceUtils.handleException and null is returned as the element, so no exception
            // reaches the caller.
            kind = TextKind.fromString(name);
         } catch (app.parcel2.ColorMath error) {
            DeviceUtils.handleException(error);
            kind = null;
         }
         return kind;
      }
      case 6: {
         int end = r1_2.t0(parcel);
         boolean value = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field number. A header
            // of 0x00040001 gives 1, so its value is read, while any other number is handed to
            // r1_2.n0.
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.c0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // With no field 1 in the block, the flag stays false.
         return new EnabledFlag(value);
      }
      case 7: {
         int end = r1_2.t0(parcel);
         long value = 0L;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               // Field 1 is read with r1_2.h0 into a long, and without it AppServices receives 0.
               value = r1_2.h0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new AppServices(value);
      }
      case 8: {
         int end = r1_2.t0(parcel);
         boolean value = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.c0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // Uses the same single boolean field layout as types 6 and 9 and differs only in the
         // class built. The full name is needed because the simple name DeviceUtils already refers
         // to app.dispatch6.DeviceUtils in this file.
         return new app.parcel2.DeviceUtils(value);
      }
      case 9: {
         int end = r1_2.t0(parcel);
         boolean value = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.c0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new BooleanParcelable(value);
      }
      case 10: {
         int end = r1_2.t0(parcel);
         String value = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // A missing field 1 yields a CompletionBlock holding null.
         return new CompletionBlock(value);
      }
      case 11: {
         int end = r1_2.t0(parcel);
         int count = 0;
         // Always null; it is the value passed when field 3 is absent, matching the null used for
         // fields 1 and 2.
         ByteSequence none = null;
         byte[] first = null;
         byte[] second = null;
         byte[] third = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        r1_2.n0(parcel, header);
                     } else {
                        // Field 4 is an int read with r1_2.f0 and defaults to 0 when absent.
                        count = r1_2.f0(parcel, header);
                     }
                  } else {
                     third = r1_2.A(parcel, header);
                  }
               } else {
                  second = r1_2.A(parcel, header);
               }
            } else {
               first = r1_2.A(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // Each present byte array is wrapped with its own length, so a 16-byte field 1 becomes
         // ByteSequence.wrap(16, first), and absent arrays stay null.
         return new EncodedBlobs(first == null ? null : ByteSequence.wrap(first.length, first),
               second == null ? null : ByteSequence.wrap(second.length, second),
               third != null ? ByteSequence.wrap(third.length, third) : none,
               count);
      }
      case 12: {
         byte[][] values = null;
         int end = r1_2.t0(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               // Field 1 is read by r1_2.B as an array of byte arrays, and when it is absent
               // BuildingPreview receives null.
               values = r1_2.B(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new BuildingPreview(values);
      }
      case 13: {
         int end = r1_2.t0(parcel);
         AddonBuildException entity = null;
         SamplingHelper user = null;
         byte[] challenge = null;
         ArrayList parameters = null;
         Double timeout = null;
         ArrayList excluded = null;
         SelectionCriteria criteria = null;
         Integer requestId = null;
         TextPair pair = null;
         String first = null;
         ClientExtensions extensions = null;
         String second = null;
         ResultReceiver receiver = null;

         // Field numbers start at 2 here, so a field 1 falls to the default branch and goes to
         // r1_2.n0 like any unknown number.
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               // Nested objects come through r1_2.F with the target class's CREATOR, and lists
               // come through r1_2.K with the element class's CREATOR.
               entity = (AddonBuildException) r1_2.F(parcel, header, AddonBuildException.CREATOR);
               break;
            case 3:
               user = (SamplingHelper) r1_2.F(parcel, header, SamplingHelper.CREATOR);
               break;
            case 4:
               challenge = r1_2.A(parcel, header);
               break;
            case 5:
               parameters = r1_2.K(parcel, header, ChunkData.CREATOR);
               break;
            case 6: {
               // r1_2.j0 yields the field's length. Zero marks an absent double and leaves timeout
               // null, while a nonzero length is passed to r1_2.y0 together with 8, the byte width
               // of a double, before readDouble is called.
               int size = r1_2.j0(parcel, header);
               if (size == 0) {
                  timeout = null;
                  break;
               }
               r1_2.y0(parcel, size, 8);
               timeout = parcel.readDouble();
               break;
            }
            case 7:
               excluded = r1_2.K(parcel, header, JsonStrings.CREATOR);
               break;
            case 8:
               criteria = (SelectionCriteria) r1_2.F(parcel, header, SelectionCriteria.CREATOR);
               break;
            case 9:
               // requestId is an Integer, so it stays null rather than 0 when field 9 is absent.
               requestId = r1_2.g0(parcel, header);
               break;
            case 10:
               pair = (TextPair) r1_2.F(parcel, header, TextPair.CREATOR);
               break;
            case 11:
               first = r1_2.G(parcel, header);
               break;
            case 12:
               extensions = (ClientExtensions) r1_2.F(parcel, header, ClientExtensions.CREATOR);
               break;
            case 13:
               second = r1_2.G(parcel, header);
               break;
            case 14:
               receiver = (ResultReceiver) r1_2.F(parcel, header, ResultReceiver.CREATOR);
               break;
            default:
               r1_2.n0(parcel, header);
               break;
            }
         }

         r1_2.O(parcel, end);
         // Thirteen values go to RequestOptions in field order 2 to 14.
         return new RequestOptions(entity, user, challenge, parameters, timeout, excluded, criteria, requestId, pair,
               first, extensions, second, receiver);
      }
      case 14: {
         int end = r1_2.t0(parcel);
         String first = null;
         String second = null;
         byte[] bytes = null;
         ResponseRecord record = null;
         ResponseDetails details = null;
         ResponseError error = null;
         ExtensionOutputs outputs = null;
         String third = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields 1 to 8 map, in order, to the eight DialogBuilder constructor arguments.
            switch((char)header) {
            case 1:
               first = r1_2.G(parcel, header);
               break;
            case 2:
               second = r1_2.G(parcel, header);
               break;
            case 3:
               bytes = r1_2.A(parcel, header);
               break;
            case 4:
               record = (ResponseRecord) r1_2.F(parcel, header, ResponseRecord.CREATOR);
               break;
            case 5:
               details = (ResponseDetails) r1_2.F(parcel, header, ResponseDetails.CREATOR);
               break;
            case 6:
               error = (ResponseError) r1_2.F(parcel, header, ResponseError.CREATOR);
               break;
            case 7:
               outputs = (ExtensionOutputs) r1_2.F(parcel, header, ExtensionOutputs.CREATOR);
               break;
            case 8:
               third = r1_2.G(parcel, header);
               break;
            case 9:
               // read and discarded
               r1_2.G(parcel, header);
               break;
            default:
               r1_2.n0(parcel, header);
               break;
            }
         }

         r1_2.O(parcel, end);
         return new DialogBuilder(first, second, bytes, record, details, error, outputs, third);
      }
      case 15: {
         int end = r1_2.t0(parcel);
         String name = null;
         byte[] bytes = null;
         ArrayList transports = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            // Fields 2, 3 and 4 carry the name, the bytes and a Transport list, and a field 1 is
            // treated as unknown.
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     r1_2.n0(parcel, header);
                  } else {
                     transports = r1_2.K(parcel, header, Transport.CREATOR);
                  }
               } else {
                  bytes = r1_2.A(parcel, header);
               }
            } else {
               name = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new JsonStrings(name, bytes, transports);
      }
      case 16: {
         int end = r1_2.t0(parcel);
         String name = null;
         Integer number = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 2) {
               if (field != 3) {
                  r1_2.n0(parcel, header);
               } else {
                  // number is an Integer, so ChunkData gets null rather than 0 when field 3 is
                  // absent.
                  number = r1_2.g0(parcel, header);
               }
            } else {
               name = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new ChunkData(name, number);
      }
      case 17: {
         int end = r1_2.t0(parcel);
         String first = null;
         String second = null;
         String third = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     r1_2.n0(parcel, header);
                  } else {
                     third = r1_2.G(parcel, header);
                  }
               } else {
                  second = r1_2.G(parcel, header);
               }
            } else {
               first = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // Takes three strings from fields 2, 3 and 4 in that order, and each absent one is null.
         return new AddonBuildException(first, second, third);
      }
      case 18: {
         String name = parcel.readString();
         PackIdentity identity;
         try {
            if (false) {
               throw (BuildResult) null;
            }
            // Follows the same string lookup as type 5; a caught BuildResult becomes a null
            // PackIdentity.
            identity = PackIdentity.fromString(name);
         } catch (BuildResult error) {
            DeviceUtils.handleException(error);
            identity = null;
         }
         return identity;
      }
      case 19: {
         int end = r1_2.t0(parcel);
         byte[] bytes = null;
         String first = null;
         String second = null;
         String third = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     if (field != 5) {
                        r1_2.n0(parcel, header);
                     } else {
                        third = r1_2.G(parcel, header);
                     }
                  } else {
                     second = r1_2.G(parcel, header);
                  }
               } else {
                  first = r1_2.G(parcel, header);
               }
            } else {
               bytes = r1_2.A(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // Field 2 holds the bytes, and fields 3 to 5 hold the three strings in constructor order.
         return new SamplingHelper(bytes, first, second, third);
      }
      case 20: {
         String name = parcel.readString();
         BuildingSpec spec;
         try {
            if (false) {
               throw (BuildingHeightScreen) null;
            }
            // Unlike the other lookups, this one replaces a null string with an empty one before
            // calling BuildingSpec.fromString.
            spec = BuildingSpec.fromString(name == null ? "" : name);
         } catch (BuildingHeightScreen error) {
            DeviceUtils.handleException(error);
            spec = null;
         }
         return spec;
      }
      case 21: {
         int end = r1_2.t0(parcel);
         String value = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new TextEntry(value);
      }
      case 22: {
         String name = parcel.readString();
         IntentRouter router;
         try {
            if (false) {
               throw (ArchiveEntry) null;
            }
            // A caught ArchiveEntry is reported and makes the result null.
            router = IntentRouter.fromString(name);
         } catch (ArchiveEntry error) {
            DeviceUtils.handleException(error);
            router = null;
         }
         return router;
      }
      case 23: {
         int end = r1_2.t0(parcel);
         String first = null;
         String second = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 2) {
               if (field != 3) {
                  r1_2.n0(parcel, header);
               } else {
                  second = r1_2.G(parcel, header);
               }
            } else {
               first = r1_2.G(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // TextPair takes field 2 and then field 3, and both default to null.
         return new TextPair(first, second);
      }
      case 24: {
         String name = parcel.readString();
         TextMode mode;
         try {
            if (false) {
               throw (TextModeException) null;
            }
            // Here the caught type is TextModeException, and the result is null when it is thrown.
            mode = TextMode.fromString(name);
         } catch (TextModeException error) {
            DeviceUtils.handleException(error);
            mode = null;
         }
         return mode;
      }
      case 25: {
         int end = r1_2.t0(parcel);
         boolean value = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               value = r1_2.c0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         // Another single boolean field 1 block, this one building AnalyticsBundles.
         return new AnalyticsBundles(value);
      }
      case 26: {
         String name = parcel.readString();
         TextLevel level;
         try {
            if (false) {
               throw (TextLevelException) null;
            }
            // A caught TextLevelException likewise yields a null TextLevel.
            level = TextLevel.fromString(name);
         } catch (TextLevelException error) {
            DeviceUtils.handleException(error);
            level = null;
         }
         return level;
      }
      case 27: {
         int end = r1_2.t0(parcel);
         ArrayList flows = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 1) {
               r1_2.n0(parcel, header);
            } else {
               // Field 1 is a list whose elements are rebuilt through StartupFlow.CREATOR, and
               // without it StartupFlowList receives null.
               flows = r1_2.K(parcel, header, StartupFlow.CREATOR);
            }
         }

         r1_2.O(parcel, end);
         return new StartupFlowList(flows);
      }
      case 28: {
         int end = r1_2.t0(parcel);
         int value = 0;
         short first = 0;
         short second = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     r1_2.n0(parcel, header);
                  } else {
                     // r1_2.w0 is called with 4, the byte size of the int that follows. The int is
                     // then narrowed to short, which keeps its low 16 bits, so 70000 becomes 4464.
                     r1_2.w0(parcel, header, 4);
                     second = (short) parcel.readInt();
                  }
               } else {
                  r1_2.w0(parcel, header, 4);
                  first = (short) parcel.readInt();
               }
            } else {
               // Field 1 is a full int read with r1_2.f0.
               value = r1_2.f0(parcel, header);
            }
         }

         r1_2.O(parcel, end);
         return new StartupFlow(value, first, second);
      }
      // Reached for every type outside 0 to 28. Fields 1 to 5 map to the five ExtensionOutputs
      // arguments, and field 1 is a nested StartupFlowList.
      default: {
         int end = r1_2.t0(parcel);
         StartupFlowList flows = null;
         OutputRecord record = null;
         OutputEntry entry = null;
         OutputDetails details = null;
         String text = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        if (field != 5) {
                           r1_2.n0(parcel, header);
                        } else {
                           text = r1_2.G(parcel, header);
                        }
                     } else {
                        details = (OutputDetails) r1_2.F(parcel, header, OutputDetails.CREATOR);
                     }
                  } else {
                     entry = (OutputEntry) r1_2.F(parcel, header, OutputEntry.CREATOR);
                  }
               } else {
                  record = (OutputRecord) r1_2.F(parcel, header, OutputRecord.CREATOR);
               }
            } else {
               flows = (StartupFlowList) r1_2.F(parcel, header, StartupFlowList.CREATOR);
            }
         }

         r1_2.O(parcel, end);
         return new ExtensionOutputs(flows, record, entry, details, text);
      }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.type) {
      case 0:
         return new ColorMath[size];
      case 1:
         return new BaseLayer[size];
      case 2:
         return new CompactHashMap[size];
      case 3:
         return new ActionLambda[size];
      case 4:
         return new MatchResultImpl[size];
      case 5:
         return new TextKind[size];
      case 6:
         return new EnabledFlag[size];
      case 7:
         return new AppServices[size];
      case 8:
         return new app.parcel2.DeviceUtils[size];
      case 9:
         return new BooleanParcelable[size];
      case 10:
         return new CompletionBlock[size];
      case 11:
         return new EncodedBlobs[size];
      case 12:
         return new BuildingPreview[size];
      case 13:
         return new RequestOptions[size];
      case 14:
         return new DialogBuilder[size];
      case 15:
         return new JsonStrings[size];
      case 16:
         return new ChunkData[size];
      case 17:
         return new AddonBuildException[size];
      case 18:
         return new PackIdentity[size];
      case 19:
         return new SamplingHelper[size];
      case 20:
         return new BuildingSpec[size];
      case 21:
         return new TextEntry[size];
      case 22:
         return new IntentRouter[size];
      case 23:
         return new TextPair[size];
      case 24:
         return new TextMode[size];
      case 25:
         return new AnalyticsBundles[size];
      case 26:
         return new TextLevel[size];
      case 27:
         return new StartupFlowList[size];
      case 28:
         return new StartupFlow[size];
      // Mirrors the default in createFromParcel, so any unlisted type yields ExtensionOutputs
      // arrays.
      default:
         return new ExtensionOutputs[size];
      }
   }
}
