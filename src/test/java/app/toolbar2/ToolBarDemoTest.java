package app.toolbar2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.util.Log;

class ToolBarDemoTest {

    @Test
    void demoShowsFileAndEditToolbarsWhoseButtonsReachTheirHandlers() throws Exception {
        List<String> messages = new CopyOnWriteArrayList<String>();
        Log.addHandler( ( text, severity ) -> messages.add( text ) );
        SwingUtilities.invokeAndWait( () -> {
            ToolBarDemo.main( new String[0] );
            JFrame frame = null;
            for ( Frame f : Frame.getFrames() ) {
                if ( f.isShowing() && "Test Toolbars".equals( f.getTitle() ) ) {
                    frame = (JFrame) f;
                }
            }
            assertNotNull( frame );
            try {
                ToolBarDemo demo = find( frame, ToolBarDemo.class );
                assertTrue( find( demo, FileToolBar.class ).getParent() == demo );
                EditToolBar edit = find( demo, EditToolBar.class );
                assertTrue( edit.getParent() == demo );
                DefaultEditHandler handler = new DefaultEditHandler();
                demo.updateItem( handler );
                assertSame( handler, edit.getItem() );

                button( demo, "Open" ).doClick();
                button( demo, "Paste" ).doClick();
                assertEquals( List.of( "Open File", "Paste" ), messages );
            } finally {
                frame.dispose();
            }
        } );
    }

    private static AbstractButton button( Container c, String text ) {
        for ( Component child : c.getComponents() ) {
            if ( child instanceof AbstractButton && text.equals( ( (AbstractButton) child ).getText() ) ) {
                return (AbstractButton) child;
            }
            if ( child instanceof Container ) {
                AbstractButton found = button( (Container) child, text );
                if ( found != null ) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find( Component c, Class<T> type ) {
        if ( type.isInstance( c ) ) {
            return type.cast( c );
        }
        if ( c instanceof Container ) {
            for ( Component child : ( (Container) c ).getComponents() ) {
                T found = find( child, type );
                if ( found != null ) {
                    return found;
                }
            }
        }
        return null;
    }
}
