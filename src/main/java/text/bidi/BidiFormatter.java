/*
 * Wraps text in Unicode direction marks and embedding characters so that text whose direction
 * differs from the surrounding context keeps its own order. A formatter holds the context
 * direction, a flag word and a direction heuristic. wrapSpanned uses the heuristic to decide the
 * text's overall direction, then asks the nested TextDirectionScanner for the direction at the
 * start and at the end of the text to choose the leading and trailing marks. The scanner walks
 * characters forward or backward, tracks explicit embedding levels, and can skip HTML tags and
 * entities. Builder returns shared default instances when nothing differs from the defaults.
 */
package text.bidi;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class BidiFormatter {

  /**
   * The default heuristic takes the direction of the first strongly directional character, and LTR
   * when there is none.
   */
  public static final TextDirectionHeuristicCompat DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

  /**
   * Bit 2 is the only flag tested, by getStereoReset; the default sets it, so default instances
   * add a leading mark when isolating.
   */
  private static final int DEFAULT_FLAGS = 2;

  public static final String LRM_STRING = Character.toString((char) 8206);

  public static final String RLM_STRING = Character.toString((char) 8207);

  /**
   * Shared instances that Builder.build returns while flags and heuristic still hold their
   * defaults.
   */
  public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false,
          DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);

  public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true,
          DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);

  /**
   * Direction of the surrounding text; wrapSpanned compares the string's direction against it.
   */
  public final boolean isRtlContext;
  public final int flags;
  public final TextDirectionHeuristicCompat textDirectionHeuristic;

  /**
   * A cursor over one CharSequence; each resolve method resets position itself, so the same
   * scanner can run both of them.
   */
  public static class TextDirectionScanner {
    /**
     * Cache of Character.getDirectionality for char values below 0x700, filled once in the static
     * block below.
     */
    public static final byte[] DIRECTIONALITY_TABLE = new byte[0x700];
    public final CharSequence text;
    public final boolean isHtml;
    public final int length;
    /**
     * lastChar holds the char read most recently and position is the index of the next char to
     * read forward; every scan step updates both.
     */
    public char lastChar;
    public int position;

    static {
      for (int codePoint = 0; codePoint < 0x700; ++codePoint) {
        DIRECTIONALITY_TABLE[codePoint] = Character.getDirectionality((char) codePoint);
      }
    }

    /**
     * Looks chars below 0x700 up in the table and calls Character.getDirectionality directly for
     * larger values; both paths give the same result.
     */
    public static byte charType(char c) {
      return c < 0x700 ? DIRECTIONALITY_TABLE[c] : Character.getDirectionality(c);
    }

    public TextDirectionScanner(CharSequence text, boolean isHtml) {
      this.text = text;
      this.isHtml = isHtml;
      length = text.length();
    }

    /**
     * Steps back one code point from position, so it needs position > 0; a low surrogate pulls in
     * its high surrogate so a supplementary character counts as one unit, and in HTML mode a '>'
     * or ';' starts tag or entity skipping.
     */
    public byte previousType() {
      byte type;

      // Assigning lastChar inside the test keeps it current on the surrogate path as well.
      if (Character.isLowSurrogate(lastChar = text.charAt(position - 1))) {
        int codePoint = Character.codePointBefore(text, position);
        position -= Character.charCount(codePoint);
        type = Character.getDirectionality(codePoint);
      } else {
        position--;
        type = charType(lastChar);
        if (isHtml) {  // This part is different from Spannable variant.
          if (lastChar == '>') {
            type = skipTagBackward();
          } else if (lastChar == ';') {
            type = skipEntityBackward();
          }
        }
      }

      return type;
    }

    /**
     * Forward mirror of previousType, so it needs position < length; an unpaired high surrogate
     * still advances by one, because charCount reports 1 for it.
     */
    public byte nextType() {
      byte type;

      if (Character.isHighSurrogate(lastChar = text.charAt(position))) {
        int codePoint = Character.codePointAt(text, position);
        position += Character.charCount(codePoint);
        type = Character.getDirectionality(codePoint);
      } else {
        position++;
        type = charType(lastChar);
        if (isHtml) {  // This part is different from Spannable variant.
          if (lastChar == '<') {
            type = skipTagForward();
          } else if (lastChar == '&') {
            type = skipEntityForward();
          }
        }
      }

      return type;
    }

    /**
     * Returns the direction of the first strong char outside any embedding or, when the first real
     * text sits inside embeddings, the direction of the embedding that holds it. Example: LRE,
     * 'a', PDF reaches 'a' at level 1 with direction LTR and returns DIR_LTR; leading spaces are
     * passed over because they leave the level at 0.
     */
    public int resolveEntryDirection() {
      position = 0;  // Reset the position.

      int embeddingLevel = 0;
      int embeddingLevelDir = DIR_UNKNOWN;
      int firstNonEmptyEmbeddingLevel = 0;
      // The loop ends once any char other than a boundary neutral or an embedding control is read
      // at a level above 0; strong chars at level 0 return at once.
      for (; position < length && firstNonEmptyEmbeddingLevel == 0; ) {
        byte type = nextType();  // This updates position.
        switch (type) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            if (embeddingLevel == 0) {
              return DIR_LTR;
            }
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            if (embeddingLevel == 0) {
              return DIR_RTL;
            }
            break;
          case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
            continue;
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            ++embeddingLevel;
            embeddingLevelDir = DIR_LTR;
            continue;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            ++embeddingLevel;
            embeddingLevelDir = DIR_RTL;
            continue;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            --embeddingLevel;
            embeddingLevelDir = DIR_UNKNOWN;
            continue;
          default:
            break;
        }
        // Neutral chars at level 0 leave this at 0, so scanning continues.
        firstNonEmptyEmbeddingLevel = embeddingLevel;
      }

      if (firstNonEmptyEmbeddingLevel == 0) {  // Paragraph is only whitespace / formatting.
        return DIR_UNKNOWN;
      }

      // If the last embedding opened before that char was not cleared by a PDF, its direction is
      // the answer.
      if (embeddingLevelDir != DIR_UNKNOWN) {
        return embeddingLevelDir;
      }

      // Walk back to the embedding that opened the first non-empty level.
      while (position > 0) {
        // Going backward, an opener closes one level and a PDF reopens one; the opener met while
        // the count equals firstNonEmptyEmbeddingLevel decides the direction.
        switch (previousType()) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return DIR_LTR;
            }
            --embeddingLevel;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return DIR_RTL;
            }
            --embeddingLevel;
            break;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            ++embeddingLevel;
            break;
          default:
            break;
        }
      }

      return DIR_UNKNOWN;
    }

    /**
     * Scans backward from the end: a strong char at level 0 decides at once; otherwise the first
     * char met inside embeddings fixes lastNonEmptyEmbeddingLevel, and the opener of that level
     * decides. Example: 'a', RLE, 'b', PDF reads PDF (level 1), then 'b' (records level 1), then
     * RLE at level 1 and returns DIR_RTL. Empty text skips the loop entirely.
     */
    public int resolveExitDirection() {
      position = length;  // Reset the position.

      int embeddingLevel = 0;
      int lastNonEmptyEmbeddingLevel = 0;
      for (; position > 0; ) {
        byte type = previousType();  // This updates position.
        switch (type) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            if (embeddingLevel == 0) {
              return DIR_LTR;
            }
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            if (embeddingLevel == 0) {
              return DIR_RTL;
            }
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
              return DIR_LTR;
            }
            --embeddingLevel;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
              return DIR_RTL;
            }
            --embeddingLevel;
            break;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            ++embeddingLevel;
            break;
          case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
            break;
          default:
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
        }
      }

      return DIR_UNKNOWN;  // Paragraph is only whitespace / formatting.
    }

    /**
     * Consumes up to and including the next ';', or to the end of the text when there is none, and
     * reports the entity as whitespace.
     */
    public final byte skipEntityForward() {  // Looks for ';', consumes it and returns WS.
      for (; position < length && (lastChar = text.charAt(position++)) != ';'; ) {
        // Do nothing.
      }
      return Character.DIRECTIONALITY_WHITESPACE;
    }

    /**
     * Looks back for the '&' that opens an entity ending at the ';' just read; reaching a second
     * ';' or the start of the text first means there is no entity, so position and lastChar are
     * restored and the ';' counts as an other-neutral char.
     */
    public final byte skipEntityBackward() {
      int initialPosition = position;
      for (; position > 0; ) {
        lastChar = text.charAt(--position);
        if (lastChar == '&') {
          return Character.DIRECTIONALITY_WHITESPACE;
        }
        if (lastChar == ';') {  // Encountered another ';' before '&'.
          break;
        }
      }

      // Reset position. We'll treat the ';' as ON and start over from there.
      position = initialPosition;
      lastChar = ';';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }

    /**
     * Consumes through the closing '>', skipping quoted values so that a '>' inside quotes does
     * not end the tag; for example <a title="x>y"> is consumed whole and reported as whitespace.
     */
    public final byte skipTagForward() {  // Looks for '>', consumes it and returns WS.
      int initialPosition = position;
      for (; position < length; ) {
        lastChar = text.charAt(position++);
        switch (lastChar) {
          case '>':  // End of the tag.
            return Character.DIRECTIONALITY_WHITESPACE;
          case '"':  // Skip over quoted string in the tag.
          case '\'':
            char quote = lastChar;  // Start and end-quote chars have to be the same.
            while (position < length && (lastChar = text.charAt(position++)) != quote) {
              // Do nothing.
            }
        }
      }

      // The tag was not closed. Back out and treat the '<' as ON.
      position = initialPosition;
      lastChar = '<';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }

    /**
     * Backward mirror of skipTagForward: a '<' ends the tag as whitespace, while a second '>' or
     * the start of the text makes it give up and restore position.
     */
    public final byte skipTagBackward() {
      int initialPosition = position;
      loop:
      while (position > 0) {
        lastChar = text.charAt(--position);
        switch (lastChar) {
          case '<':  // Start of the tag.
            return Character.DIRECTIONALITY_WHITESPACE;
          case '>':  // Encountered another ">" before start of tag. We couldn't consume it.
            break loop;
          case '"':  // Skip over quoted string in the tag.
          case '\'':
            char quote = lastChar;
            while (position > 0 && (lastChar = text.charAt(--position)) != quote) {
              // Do nothing.
            }
        }
      }

      // Back out and treat the tag as ON.
      position = initialPosition;
      lastChar = '>';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }
  }

  /**
   * Direction codes: -1 for left-to-right, 1 for right-to-left, 0 for unknown; they are only
   * compared for equality.
   */
  private static final int DIR_LTR = -1;

  private static final int DIR_RTL = 1;

  private static final int DIR_UNKNOWN = 0;

  /**
   * These static helpers scan with isHtml false, so tag and entity skipping never runs through
   * them.
   */
  public static int getEntryDirection(CharSequence str) {
    return new TextDirectionScanner(str,  false).
            resolveEntryDirection();
  }

  public static int getExitDirection(CharSequence str) {
    return new TextDirectionScanner(str,  false).
            resolveExitDirection();
  }

  /**
   * True when the locale's layout direction is right-to-left.
   */
  public static boolean isRtlLocale(Locale locale) {
    return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL);
  }

  /**
   * Tests bit 2 of flags, so it is true for every formatter built with DEFAULT_FLAGS.
   */
  public boolean getStereoReset() {
    return ((flags & DEFAULT_FLAGS) != 0);
  }

  /**
   * Picks the mark to place after str: in an LTR context, a string that is RTL or ends RTL gets
   * the LRM string; in an RTL context, a string that is not RTL or ends LTR gets the RLM string;
   * otherwise it returns the empty string.
   */
  public final String getTrailingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
    boolean dir = heuristic.isRtl(str, 0, str.length());
    if (!isRtlContext && (dir || getExitDirection(str) == DIR_RTL)) {
      return LRM_STRING;
    }
    if (isRtlContext && (!dir || getExitDirection(str) == DIR_LTR)) {
      return RLM_STRING;
    }
    return "";
  }

  /**
   * Same choice as getTrailingMark, but based on the entry direction at the start of str.
   */
  public final String getLeadingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
    boolean dir = heuristic.isRtl(str, 0, str.length());
    if (!isRtlContext && (dir || getEntryDirection(str) == DIR_RTL)) {
      return LRM_STRING;
    }
    if (isRtlContext && (!dir || getEntryDirection(str) == DIR_LTR)) {
      return RLM_STRING;
    }
    return "";
  }

  public static final class Builder {
    public boolean isRtlContext;
    public int flags;
    public TextDirectionHeuristicCompat textDirectionHeuristic;

    /**
     * Returns one of the two shared static instances rather than a new object.
     */
    public static BidiFormatter getInstanceFor(boolean isRtlContext) {
      return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
    }

    /**
     * Starts from the default locale's direction with the default flags and heuristic.
     */
    public Builder() {
      reset(BidiFormatter.isRtlLocale(Locale.getDefault()));
    }

    /**
     * The fields are public and can be changed before build; a new instance is created only when
     * flags or the heuristic differs from its default.
     */
    public BidiFormatter build() {
      if ((flags == DEFAULT_FLAGS) && (textDirectionHeuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC)) {
        return getInstanceFor(isRtlContext);
      }
      return new BidiFormatter(isRtlContext, flags, textDirectionHeuristic);
    }

    public final void reset(boolean isRtlContext) {
      this.isRtlContext = isRtlContext;
      textDirectionHeuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
      flags = DEFAULT_FLAGS;
    }
  }

  /**
   * Stores flags and the heuristic as given; only Builder.build compares them with the defaults.
   */
  public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicCompat textDirectionHeuristic) {
    this.isRtlContext = isRtlContext;
    this.flags = flags;
    this.textDirectionHeuristic = textDirectionHeuristic;
  }

  /**
   * Uses the default locale, so with untouched defaults it returns one of the shared instances.
   */
  public static BidiFormatter getInstance() {
    return new BidiFormatter.Builder().build();
  }

  public CharSequence wrap(CharSequence str) {
    return wrapSpanned(str, textDirectionHeuristic, true);
  }

  /**
   * Example in an LTR context with an RTL string and default flags: isRtl is true, so the result
   * is LRM, RLE, str, PDF, LRM. The fixed LTR or RTL heuristic passed to the mark helpers just
   * repeats isRtl, while their entry and exit scans refine it.
   */
  public CharSequence wrapSpanned(CharSequence str, TextDirectionHeuristicCompat heuristic,
                                  boolean isolated) {
    // Null input returns null rather than an empty result.
    if (str == null) return null;
    boolean isRtl = heuristic.isRtl(str, 0, str.length());
    SpannableStringBuilder result = new SpannableStringBuilder();
    // The leading mark needs both isolation and the stereo-reset bit, while the trailing mark
    // below depends on isolation alone.
    if (getStereoReset() && isolated) {
      // Insert the mark character LRM or RLM before the string.
      result.append(getLeadingMark(str,
              isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
    }
    // A string whose direction matches the context is appended unchanged, with no embedding around
    // it.
    if (isRtl != isRtlContext) {
      // Insert the RLE or LRE embedding character (depending on isRtl) before str.
      result.append(isRtl ? '\u202B' : '\u202A');
      result.append(str);
      // Insert PDF (character 0x202C) after str.
      result.append('\u202C');
    } else {
      // The string has the same direction as the context, just append it.
      result.append(str);
    }
    if (isolated) {
      // Insert the mark character LRM or RLM (depending on the context) after str.
      result.append(getTrailingMark(str,
              isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
    }
    return result;
  }

  /**
   * Same as wrap but returns a String, so any spans are dropped.
   */
  public String wrapString(String str) {
    return wrapStringWith(str, textDirectionHeuristic, true);
  }

  public String wrapStringWith(String str, TextDirectionHeuristicCompat heuristic, boolean isolated) {
    // Null returns null before wrapSpanned is reached, so toString is never called on a null
    // result.
    if (str == null) return null;

    return wrapSpanned(str, heuristic, isolated).toString();
  }
}
