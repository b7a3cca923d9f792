/*
 * Models one button condition action: nine state-transition flags, a 7-bit key code, and the list
 * of actions attached to it. write emits a 16-bit offset to the next condition (0 for the last),
 * two flag bytes, the actions, and a closing 0 byte. read parses the same layout. When the offset
 * is non-zero it bounds the action reads; otherwise reading stops at the end action. isLastAction
 * is fixed at construction and decides whether the written offset is 0.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.records.actions.ActionRecordFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ButtonCondAction implements SwfWritable
{

	private boolean condIdleToOverDown;

	private boolean condOutDownToIdle;

	private boolean condOutDownToOverDown;

	private boolean condOverDownToOutDown;

	private boolean condOverDownToOverUp;

	private boolean condOverUpToOverDown;

	private boolean condOverUpToIdle;

	private boolean condIdleToOverUp;

	private boolean condOverDownToIdle;

	private int condKeyPress;

	private List<ActionRecord> actions;

	private boolean isLastAction;

	public ButtonCondAction( boolean isLastAction )
	{
		this.isLastAction = isLastAction;
		actions = new ArrayList<ActionRecord>( );
	}

	public void addActionRecord( ActionRecord record )
	{
		actions.add( record );
	}

	public void addActionBlock( ActionBlock block ) throws IOException
	{
		// Copies the block's current records, so records added to the block later are not seen
		// here.
		actions.addAll( block.getRecords( ) );
	}

	public void setCondIdleToOverDown( boolean value )
	{
		this.condIdleToOverDown = value;
	}

	public void setCondOutDownToIdle( boolean value )
	{
		this.condOutDownToIdle = value;
	}

	public void setCondOutDownToOverDown( boolean value )
	{
		this.condOutDownToOverDown = value;
	}

	public void setCondOverDownToOutDown( boolean value )
	{
		this.condOverDownToOutDown = value;
	}

	public void setCondOverDownToOverUp( boolean value )
	{
		this.condOverDownToOverUp = value;
	}

	public void setCondOverUpToOverDown( boolean value )
	{
		this.condOverUpToOverDown = value;
	}

	public void setCondOverUpToIdle( boolean value )
	{
		this.condOverUpToIdle = value;
	}

	public void setCondIdleToOverUp( boolean value )
	{
		this.condIdleToOverUp = value;
	}

	public void setCondOverDownToIdle( boolean value )
	{
		this.condOverDownToIdle = value;
	}

	public void setCondKeyPress( int key )
	{
		this.condKeyPress = key;
	}

	public int getSize( int version ) throws IOException
	{
		// The 5 bytes are the 2-byte offset, 2 flag bytes and the 1-byte 0 end action written
		// after the records. Example: two 1-byte actions give 7.
		int totalSize = 5;
		for ( int i = 0; i < actions.size( ); i++ )
		{
			totalSize += actions.get( i ).getSize( version );
		}
		return totalSize;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		if ( isLastAction )
		{
			// 0 marks the final condition. Otherwise the offset equals this entry's full size,
			// which lets a reader skip to the next condition.
			os.writeUI16( 0 );
		}
		else
		{
			os.writeUI16( getSize( os.getVersion( ) ) );
		}
		os.writeUB( 1, condIdleToOverDown ? 1 : 0 );
		os.writeUB( 1, condOutDownToIdle ? 1 : 0 );
		os.writeUB( 1, condOutDownToOverDown ? 1 : 0 );
		os.writeUB( 1, condOverDownToOutDown ? 1 : 0 );
		os.writeUB( 1, condOverDownToOverUp ? 1 : 0 );
		os.writeUB( 1, condOverUpToOverDown ? 1 : 0 );
		os.writeUB( 1, condOverUpToIdle ? 1 : 0 );
		os.writeUB( 1, condIdleToOverUp ? 1 : 0 );
		// The key code sits between the eight transition bits and condOverDownToIdle, making 16
		// bits, the two flag bytes counted in getSize.
		os.writeUB( 7, condKeyPress );
		os.writeUB( 1, condOverDownToIdle ? 1 : 0 );
		os.flushBits( );
		for ( int i = 0; i < actions.size( ); i++ )
		{
			actions.get( i ).write( os );
		}
		// This byte is the end action included in getSize's base of 5.
		os.writeUI8( 0 ); // write 0 to end this control data
	}

	public static ButtonCondAction read( SwfInputStream is ) throws IOException
	{
		long nextOffset = is.readUI16( );

		ButtonCondAction result = new ButtonCondAction( nextOffset == 0 );
		result.condIdleToOverDown = ( is.readUB( 1 ) != 0 );
		result.condOutDownToIdle = ( is.readUB( 1 ) != 0 );
		result.condOutDownToOverDown = ( is.readUB( 1 ) != 0 );
		result.condOverDownToOutDown = ( is.readUB( 1 ) != 0 );
		result.condOverDownToOverUp = ( is.readUB( 1 ) != 0 );
		result.condOverUpToOverDown = ( is.readUB( 1 ) != 0 );
		result.condOverUpToIdle = ( is.readUB( 1 ) != 0 );
		result.condIdleToOverUp = ( is.readUB( 1 ) != 0 );
		result.condKeyPress = (int) is.readUB( 7 );
		result.condOverDownToIdle = ( is.readUB( 1 ) != 0 );

		int version = is.getVersion( );

		// Here the offset bounds the action records (offset minus its own 2 bytes and the 2 flag
		// bytes); a null read or the 0 end action stops early.
		if ( !result.isLastAction )
		{
			// The remainder covers the records plus the 1-byte end action. Example: offset 10
			// leaves 6, and records of 2 and 3 bytes bring it to 1, so the next read meets the 0
			// end action and breaks.
			nextOffset -= 4;
			while ( nextOffset > 0 )
			{
				ActionRecord ar = ActionRecordFactory.readAction( is );
				// A null result or code 0 ends the list, and the end action is not stored, so
				// write can add it again.
				if ( ar != null && ar.getActionCode( ) != 0 )
				{
					result.actions.add( ar );
					nextOffset -= ar.getSize( version );
				}
				else
				{
					break;
				}
			}
		}
		else
		{
			// With no offset to bound it, the last condition reads until a null or a 0 end action.
			while ( true )
			{
				ActionRecord ar = ActionRecordFactory.readAction( is );
				if ( ar != null && ar.getActionCode( ) != 0 )
				{
					result.actions.add( ar );
				}
				else
				{
					break;
				}
			}
		}

		return result;
	}
}
