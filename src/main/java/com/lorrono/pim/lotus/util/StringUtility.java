package com.lorrono.pim.lotus.util;

import java.util.StringTokenizer;

//-------------------------------------------------------------------------
//
//	class StringUtility
//
//	desc:
//		Static functions used throughout other parts of the code
//
//-------------------------------------------------------------------------

public class StringUtility {

	//---------------------------------------------------------------------
	//
	//	indexOfIgnoreCase()
	//
	//	desc:
	//		finds the index of a substring(ignoring case) within a string
	//
	//---------------------------------------------------------------------

	public static int indexOfIgnoreCase(String in_str, String substr) {
		// The returned index refers to the lowercased copy, which uses the default locale.
		return in_str.toLowerCase().indexOf(substr.toLowerCase());
	}

	//-----------------------------------------------------------------------
	//
	//	isItValid()
	//
	//	desc:
	//			the string in_str is valid as long as it is not null
	//		or an empty string.
	//
	//-----------------------------------------------------------------------

	public static boolean isItValid(String in_str) {
		// A whitespace-only string still counts as valid.
		if ((in_str != null) && (!in_str.equals(""))) {
			return(true);
		}
		else {
			return(false);
		}
	}

	//-----------------------------------------------------------------------
	//
	//	replace()
	//
	//	desc:
	//		replaces all instances of s with r in the input_array
	//
	//-----------------------------------------------------------------------

	public static StringBuffer replace(char input_array[], char s[], char r[]) {
		StringBuffer buf = new StringBuffer();

		for(int ii = 0; ii < input_array.length; ii++) {
			boolean matches;

			if(input_array[ii] == s[0]) {
				matches = true;
				for(int jj = 0; jj < s.length; jj++) {
					// A match that would run past the end of the input fails, so a partial match
					// at the tail is copied unchanged.
					if((ii + jj >= input_array.length) || (input_array[ii + jj] != s[jj])) {
						matches = false;
						break;
					}
				}

				if(matches) {
					buf.append(r);
					// Skip the rest of the match, since the loop's own increment passes its last
					// char. Matches never overlap: "aXYb" with "XY" matches at 1, and scanning
					// resumes at 3.
					ii += (s.length-1);

				}
				else {
					buf.append(input_array[ii]);

				}
			}
			else {
				buf.append(input_array[ii]);

			}
		}

		return(buf);
	}

	public static String replace(String input_str, String search_str, String replace_str) {
		return(replace(input_str.toCharArray(),
									 search_str.toCharArray(),
									 replace_str.toCharArray()).toString());
	}

	public static String replace(String input_str, char search_char, char replace_char) {
		char search_str[]  = { search_char };
		char replace_str[] = { replace_char };
		return(replace(input_str.toCharArray(),
									 search_str,
									 replace_str).toString());
	}

	//---------------------------------------------------------------------
	//
	//	replace()
	//
	//	desc:
	//		replace all instances of 'search_char' in 'in_buffer' with
	//		'replace_char'
	//
	//---------------------------------------------------------------------

	public static StringBuffer replace(StringBuffer in_buffer, char search_char, char replace_char) {
		char search_buffer[]  = new char[1];
		char replace_buffer[] = new char[1];
		search_buffer[0]  = search_char;
		replace_buffer[0] = replace_char;

		// This returns a StringBuffer, unlike the String overloads.
		return(StringUtility.replace(getCharArray(in_buffer), search_buffer, replace_buffer));
	}

	public static String replace(StringBuffer source_string, StringBuffer search_string, StringBuffer replace_string) {
		return(replace(getCharArray(source_string),
			getCharArray(search_string),
			getCharArray(replace_string)).toString());

	}

	public static String remove(String sourceString, String removeString) {
		return(replace(sourceString, removeString, ""));

	}

	public static char[] getCharArray(StringBuffer strBuf) {
		// A null buffer is treated as empty.
		if(strBuf == null) return(new char[0]);

		char buf[] = new char[strBuf.length()];
		for(int chCount = 0; chCount < strBuf.length(); chCount++) {
			buf[chCount] = strBuf.charAt(chCount);
		}

		return(buf);
	}

	//----------------------------------------------------------------------
	//
	//	stripOutJustEmail()
	//
	//	desc:
	//		extract just the email portion between '<' and '>' and discard
	//	the display name.
	//
	//	if no '<' or '>' are found, then just return the string
	//
	//----------------------------------------------------------------------

	public static String stripOutJustEmail(String input_str) {
		if ((input_str == null) || (input_str == "")) {
			return(input_str);
		} 

		int start_pos = input_str.indexOf("<");
		int end_pos   = input_str.indexOf(">", start_pos);

		// The first '<' and the first '>' after it are used. If either is absent, the input comes
		// back unchanged.
		if((start_pos == -1) || (end_pos == -1)) {
			return(input_str);
		}

		String output_str = input_str.substring(start_pos + 1, end_pos);
		// Only the text after the last '=' is kept, and any "+2E" then becomes '.'. For example,
		// "<x=b+2Ec>" gives "b.c".
		int last_equal_pos = output_str.lastIndexOf("=");

		if (last_equal_pos != -1) {
			output_str = output_str.substring(last_equal_pos + 1, output_str.length());
		}

		if(output_str.indexOf("+2E") != -1) {
			output_str = StringUtility.replace(output_str, "+2E", ".");
		}

		return(output_str);
	}

	//----------------------------------------------------------------------
	//
	//	advanceFilterString()
	//
	//	desc:
	//		return a string that is the same as the input string, however
	//	the last character has been advanced to the next character.
	//	if the last character is a z, Z or space instead, remove that
	//	character and advance the one before it.
	//
	//----------------------------------------------------------------------

	public static String advanceFilterString(String input_string) {
		if((input_string == null) || (input_string.length() == 0)) {
			return(null);
		}

		String output_string = "";
		int    len = input_string.length();

		int last_char = (int) input_string.charAt(len-1);

		if(((char) last_char == 'Z') ||
			 ((char) last_char == 'z') ||
			 ((char) last_char == ' ')) {

			if(len == 1) {
				return(null);
			}

			// A trailing z, Z or space is dropped and the char before it is advanced, so "abz"
			// becomes "ac". An empty string, or one made only of these chars, gives null.
			return(advanceFilterString(input_string.substring(0, len-1)));
		}

		// This advances by char code, so 'a' becomes 'b' and '9' becomes ':'. For example, "abc"
		// becomes "abd".
		last_char++;
		char last_char_array[]= { (char) last_char };

		output_string = input_string.substring(0, len-1) + new String(last_char_array);

		return(output_string);
	}

	//----------------------------------------------------------------------
	//
	//	quoteFilterString()
	//
	//	desc:
	//		return the string as one quoted phrase of a full-text query, its
	//	backslashes and quotes escaped with a backslash, so that no word of
	//	it is read as an operator.
	//
	//----------------------------------------------------------------------

	public static String quoteFilterString(String input_str) {
		return("\"" + replace(replace(input_str, "\\", "\\\\"), "\"", "\\\"") + "\"");
	}

	//----------------------------------------------------------------------
	//
	//	parseOutJustEmail()
	//
	//	desc:
	//		return an array of all the emails, where the emails are
	//	separated by comma.
	//
	//----------------------------------------------------------------------

	public static String[] parseOutJustEmail(String emails_str) {
		String[] return_strs = null;
		// Line breaks and tabs are removed before splitting, while spaces are kept.
		emails_str = remove(emails_str, "\n");
		emails_str = remove(emails_str, "\r");
		emails_str = remove(emails_str, "\t");
		String   delimiter = ",";
		StringTokenizer email_tokens = new StringTokenizer(emails_str, delimiter, false);

		// Empty input or commas only give null, not an empty array.
		if(email_tokens.countTokens() > 0) {
			return_strs = new String[email_tokens.countTokens()];
			int arr_pos = 0;
			while(email_tokens.hasMoreTokens() == true) {
				String cur_email_str = email_tokens.nextToken();
				// Each entry keeps just the part between '<' and '>', so display names are
				// dropped.
				return_strs[arr_pos] = stripOutJustEmail(cur_email_str);
				arr_pos++;
			}
		}

		return(return_strs);
	}
}
