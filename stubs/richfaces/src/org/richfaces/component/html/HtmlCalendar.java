/*
 * Stand-in for the RichFaces 3 calendar component, which is not served by any registry here.
 * It is a plain text input whose value is a java.util.Date typed as dd/MM/yyyy; no popup calendar.
 */
package org.richfaces.component.html;

import javax.faces.component.html.HtmlInputText;
import javax.faces.convert.DateTimeConverter;

public class HtmlCalendar extends HtmlInputText {

	public static final String COMPONENT_TYPE = "org.richfaces.Calendar";

	public HtmlCalendar() {
		DateTimeConverter converter = new DateTimeConverter();
		converter.setPattern("dd/MM/yyyy");
		setConverter(converter);
	}
}
