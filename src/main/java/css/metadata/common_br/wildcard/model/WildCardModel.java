package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroups;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * This class is a non-UI model for Wildcard table(s). It is responsible for:
 * <ul>
 * <li>creation & deletion of a WildCardTable objects,</li>
 * <li>returning count and entries of wild card tables</li>
 * <li>returning expanded mode state</li>
 * </ul>
 * 
 */
public abstract class WildCardModel
{
	/***
	 * The logger for this class.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(WildCardModel.class);

	
	/**
	 * Global wildcard table version.
	 */
	public final static short BINARY_VERSION = 0x0101;

	
	/**array of wild card table entries belonging for this model*/
	private ArrayList<WildCardTable> tables;
	
	/**supported commands*/
	private Set<? extends CommandModel> commands;
	
	/**supported states*/
	private Set<? extends StateModel> states;
		
	/** indicates if the model is in expanded mode*/
	private boolean m_bIsExpandedMode = false;
	
		
	/**
	 * At most one group per entity type, because setBinaryGroup replaces any group of the same
	 * entity. List order matters: in serializeBinaryTable the first matching group wins a slot.
	 */
	private List<BinaryGroupItem> m_activeBinaryGroups = new ArrayList<BinaryGroupItem>();
	
	/**size in bytes of the last serialized table, -1 if none was serialized*/
	private int m_nLastSerializedSize = -1;
	
    /**
     * Number of bytes added to the payload size when computing the serialized length.
     */
	public static final int PAYLOAD_OFFSET = 6;

	/**
	 * Constructor. Creates the wildcard model.
	 * 
	 */
	public WildCardModel(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
		// reload rejects null sets with IllegalArgumentException, so the model cannot be built
		// without both sets.
		reload(states, commands);
		tables = new ArrayList<WildCardTable>();
	}

	
	/**
	 * Add an existed wildcard table. <br>
	 * @param table 		previous saved table
	 */
	public void addTable(WildCardTable table){
		LOG.enter("addTable");
		this.tables.add(table);
	}
	

	/**
	 * Returns count of WildCard tables.
	 */
	public int getTablesCount()
	{
		return this.tables.size();
	}
	
	/**
	 * Returns wildcard table at specified position.<br> 
	 * 
	 * @param index 		specified index of a table.
	 * @return 				return the table or null if not exist.
	 */
	public WildCardTable getTable(int index){
		WildCardTable value = null;
		// An out-of-range index gives null instead of an exception. Callers here skip null tables.
		if ((index >= 0) && (index < this.getTablesCount()))  {
			value = this.tables.get(index);
		}
		return value;
	}
	/**
	 * Set up the wildcard table entries.<br> 
	 * 
	 * @param tables 		array of tables in the model.
	 */
	public void setTables(ArrayList<WildCardTable> tables)
	{
		// The given list is stored as passed, not copied, so later changes by the caller show up
		// in the model.
		this.tables = tables;
	}	
	
	
	/**
	 * This method serializes a Wildcard table suitable for placement in a Wildcard radio file. 
	 * <TABLE border='1' align='center'>
	 * <CAPTION><br></CAPTION>
	 * <TR>
	 * 	<TD align="center"><b>Bytes</b></TD>
	 * 	<TD align="center"><b>Contents</b></TD>
	 * 	<TD align="center"><b>Value</b></TD>
	 * 	<TD align="center"><b>Description</b></TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Checksum </TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">Checksum of this and all following bytes in the table.</TD>
	 * </TR>

	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Length</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">Length of this and all following bytes in the table.</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Version</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">Revision number of this table. Two hex bytes representing major and minor versions.</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Number of input parameters</TD>
	 * 	<TD align="left">0x0C</TD>
	 * 	<TD align="left">Fixed at 12 inputs</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2 * input slots</TD>
	 * 	<TD align="left">Input slot table</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">1 Double byte code for each input slot representing which defined input parameter is assigned to
	 *                  the slot. Zero if the slot is unassigned.</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Number of output parameters</TD>
	 * 	<TD align="left">0x0C</TD>
	 * 	<TD align="left">Fixed at 12 outputs</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2 * output slots</TD>
	 * 	<TD align="left">Output slot table</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">1 Double byte code for each output slot representing which defined output parameter is assigned to
	 *                  the slot. Zero if the slot is unassigned.</TD>
	 * </TR>
	 * </TABLE>
	 * <br>
	 * This is followed by a sequence of table entries.
	 * <br>
	 * <br>	 * 
	 * <br>
	 * The rest of the block is a list of table entries until the last entry in the table is reached.
	 * <br>
	 * <TABLE border='1' align='center'>
	 * <TR>
	 * 	<TD align="center"><b>Bytes</b></TD>
	 * 	<TD align="center"><b>Contents</b></TD>
	 * 	<TD align="center"><b>Value</b></TD>
	 * 	<TD align="center"><b>Description</b></TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">1</TD>
	 * 	<TD align="left">Last-entry flag.</TD>
	 * 	<TD align="left">0x00</TD>
	 * 	<TD align="left">0xFF if last entry in the table</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2</TD>
	 * 	<TD align="left">Offset</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">0 if absolute table, or relative position of next output to test in a trunked table</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2 * number of input slots</TD>
	 * 	<TD align="left">Input parameters to match</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">This table gives the conditions that must be matched. In a "both-match" trunked table, some
	 *                  inputs will be ignored by setting the wild card bits for that parameter.</TD>
	 * </TR>
	 * <TR>
	 * 	<TD align="left">2 * number of output slots</TD>
	 * 	<TD align="left">Output parameters</TD>
	 * 	<TD align="left"> </TD>
	 * 	<TD align="left">Output parameters are loaded as described here for each matching input parameter.</TD>
	 * </TR>
	 * </TABLE>
	 * Note that the length of the last two fields depends on the number of input and output parameters defined for the wild card table.
	 * <br>
	 * @param stream The stream to write the data.
	 * @return the stream will be returned.
	 * @throws IOException if any exception occurs when writing to stream
	 */
	public OutputStream serialize(final OutputStream stream) throws IOException{
	
		LOG.enter("WildCardModel.serialize - enter");

		// The payload is built in memory first because the length and checksum come before it in
		// the stream and both depend on its final size.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int payloadLength = 0;
		
		//Serialize payload items.
		WildcardUtility.serializeWord(baos, BINARY_VERSION); 
		
		serializeInputTable(baos);
		serializeOutputTable(baos);
		
		serializeWildcardTables(baos);
		
		// Length counts the payload plus PAYLOAD_OFFSET. For example, with no tables the payload
		// is 2 (version) + 26 (inputs) + 26 (outputs) = 54 bytes, giving 60.
		payloadLength = PAYLOAD_OFFSET + baos.size();
	
		ByteArrayOutputStream updatedbaos = new ByteArrayOutputStream(); 
		WildcardUtility.serializeInteger(updatedbaos, payloadLength); //write true length
		baos.writeTo(updatedbaos);
		
		byte[] bytes = updatedbaos.toByteArray();
		// The checksum covers the length field and the payload but not itself. It is written to
		// the stream ahead of those bytes.
		int chksum = WildcardUtility.checksum(bytes);
		WildcardUtility.serializeWord(stream, chksum);     //write checksum
		
		stream.write(bytes);                               // write all the other stuff
		
		// This size excludes the checksum word. It is set only after a successful write, so a
		// failed write keeps the previous value.
		m_nLastSerializedSize = bytes.length;
	
		LOG.exit("serialize", stream);
		return stream;
	}
	

	
	/**
	 * Returns WildCardModel expanded mode .<br>
	 * 
	 * @return 		true if model is in expanded format. 
	 */
	public boolean isInExpandedMode()
	{
		return m_bIsExpandedMode;
	}

	
	/**
	 * Sets the WildCardModel expanded mode.<br> 
	 * 
	 * @param isExpanded 		true if model in expanded format.
	 */
	public void setExpandedMode(boolean isExpanded)
	{
		LOG.enter("setExpandedMode",isExpanded);
		m_bIsExpandedMode = isExpanded ; 
	}
	
	
	/**
	 * Creates an empty WildCard table entry. An empty entry is to be used for adding command or entering a state.<br> 
	 * 
	 * @return 		the index of the new entry 
	 */
	public int createEmptyTable(){
		LOG.enter("createEmptyTable");
		WildCardTable newTable = new WildCardTable();
		// A new table is seeded with reference values taken from itself.
		newTable.setReferenceValuesFromTable(newTable); 
		this.tables.add(newTable); 
		return tables.indexOf(newTable);
	}

	/**
	 * Returns index of a specified wildcard table entry.<br> 
	 * 
	 * @param table 		the table. 
	 * @return 				the index of the passed table 
	 */	
	public int getIndexOfTable(WildCardTable table){
		return tables.indexOf(table);
	}

	/**
	 * Deletes a wildcard table entry corresponding to the specified index value.<br> 
	 * 
	 * @param tableIndex 	the index of the entry to be deleted. 
	 * @return 				the summary result: true if succeeded.
	 */	
	public boolean deleteTable(int tableIndex){
		LOG.enter("deleteTable",tableIndex);
		boolean result = false;
		// ArrayList.remove throws IndexOutOfBoundsException for an invalid index rather than
		// returning false. False comes back only when the stored element was null.
		WildCardTable table = tables.remove(tableIndex);
		if(table != null) result = true;
		return result;
	}

	/** Deletes all the wildcard table entries which are belonging to this model.
	 * 
	 */
	public void deleteAllTables(){
		// The same list instance is kept, so a list handed to setTables is emptied as well.
		tables.clear();
	}
		
	/**
	 * This method serializes all Wildcard tables belonging to a WildCard model. <br>
	 * 
	 * @param stream 		The stream. to write the data. 
	 * @return 				return back the stream. 
	 * @throws IOException if any exception occurs when writing to stream
	 */
	protected OutputStream serializeWildcardTables(final OutputStream stream) throws IOException 
	{
		LOG.enter("serializeTables");

		int size = getTablesCount();

		if(size > 0)
		{
			// Every table except the last is written with the last-entry flag off. The final one
			// is written with it on so the reader knows where the entries end. With no tables,
			// nothing is written. Null tables are skipped.
			for (int i = 0; i < (size-1); i++)
			{
				WildCardTable table = getTable(i);
				if (null != table)
				{
					table.serialize(stream, false); // not last	
				}
			}
			WildCardTable table = getTable(size-1);
			if (null != table)
			{
				table.serialize(stream, true); // the last one in the table
			}
		}
		return stream;
	}

	
	/**
	 * This method serializes a list of table identifier codes for inputs.
	 * <br>
	 * <br>The total length of the field is always 2 + (2 * 12) = 26 bytes. 
	 * 
	 * @param stream 		The stream. 
	 * @throws IOException if any exception occurs when writing to stream
	 */
	protected void serializeInputTable(final OutputStream stream) throws IOException 
	{
		LOG.enter("serializeInputTable");

		serializeBinaryTable(stream, WildCardTable.SLOTS, 0, false);
	}
	
	/**
	 * This method serializes a list of table identifier codes for outputs.
	 * <br>
	 * <br>The total length of the field is always 2 + (2 * 12) = 26 bytes. 
	 * 
	 * @param stream 		The stream. 
	 * @throws IOException if any exception occurs when writing to stream
	 */
	protected void serializeOutputTable(final OutputStream stream) throws IOException 
	{
		LOG.enter("serializeOutputTable");

		serializeBinaryTable(stream, WildCardTable.SLOTS, 0, true);
	}
	
	/**
	 * This method serializes a list of codes for input or output  table
	 * <br>
	 *
	 * 
	 * @param stream 		The stream. 
	 * @throws IOException if any exception occurs when writing to stream
	 */
	private void serializeBinaryTable(final OutputStream stream, 
							    int length, 
			                    int defaultValue, 
			                    boolean isOutputTable) throws IOException 
	{
		LOG.enter("serializeBinaryTable", length, defaultValue, isOutputTable);

		// First a count word, then one word for each slot, numbered from 1 to length.
		WildcardUtility.serializeWord(stream, length);

		// loop on each and every parameter, and put its proper target field location code.
		for (int paramNumber=1; paramNumber<=length; paramNumber++)	
		{
			int nCodeForByteWrite = defaultValue;
			
			// Only groups whose direction matches this table are considered. The first one that
			// claims the slot supplies its code. A slot with no matching group gets defaultValue,
			// which means unassigned.
			for (BinaryGroupItem currentBinaryItem : m_activeBinaryGroups)
			{
				if (((true == isOutputTable && true == currentBinaryItem.getBinaryGroupType().isOutputGroup()) ||
						     (false == isOutputTable && true == currentBinaryItem.getBinaryGroupType().isInputGroup())) &&
					((true == currentBinaryItem.hasAuxSlot(paramNumber))))
				{
					nCodeForByteWrite = currentBinaryItem.getSerializationCode();
					break;
				}
			}
			
			WildcardUtility.serializeWord(stream, nCodeForByteWrite);
		}
	}

	/**
	 * Sets a single binary group to be considered for randon access - wildcard table serialization
	 * 
	 */
	public void setBinaryGroup(BinaryGroupItem group) 
	{
		if(group != null)
		{
			BinaryGroupEntities groupEntityType = group.getEntityType();
			// Removing while iterating is only valid because the loop breaks right after.
			// Continuing would throw ConcurrentModificationException.
			for (BinaryGroupItem currentBinaryItem : m_activeBinaryGroups)
			{
				if (currentBinaryItem.getEntityType() == groupEntityType)
				{
					m_activeBinaryGroups.remove(currentBinaryItem);
					break;
				}
			}
			// Passing a group of type EMPTY_GRP clears that entity's group without adding a new
			// one.
			if (group.getBinaryGroupType() != BinaryGroups.EMPTY_GRP)
			{
				m_activeBinaryGroups.add(group);
			}
		}
	}
	
	/**
	 * Returns the active binary group of the given entity, or null if there is none.
	 * 
	 * @param groupEntityType indicates which entity the group belongs to
	 */
	public BinaryGroupItem getBinaryGroupForEntity(BinaryGroupEntities groupEntityType) 
	{
		BinaryGroupItem groupFound = null;
		for (BinaryGroupItem currentBinaryItem : m_activeBinaryGroups)
		{
			if (currentBinaryItem.getEntityType() == groupEntityType)
			{
				groupFound = currentBinaryItem;
				break;
			}
		}
		return groupFound;
	}
		
	/**
	 * Returns true if at least one of the wildcard tables have expanded parameter (byte) in 
	 * its entries
	 * 
	 */
	public boolean areAnyExpandedItemsDefined()
	{
		boolean anyDefined = false;
		int nWCTableNumber = 0;
		int nNumberOfWCTables = getTablesCount();
	
		// Stops at the first table that reports expanded items. Null tables count as having none.
		while ((!anyDefined) && (nWCTableNumber < nNumberOfWCTables))
		{
			WildCardTable currentTable = getTable(nWCTableNumber);
			anyDefined = (null != currentTable) && (currentTable.areAnyExpandedItemsDefined());
			nWCTableNumber++;
		}
	
		return anyDefined;
	}


	/**
	 * Get the number of entries specified wildcard table entry.<br> 
	 * Relevant for expand configurations.
	 * @summary return the size of the table entry. 
	 * @return 		the size of the table entry. 
	 */	
	public int getTableSize(int tableIndex) {
	
		int tableSize = 0;
		
		WildCardTable table = getTable(tableIndex);
		
		if(null != table) {
		
			tableSize = table.getTableSize();
		}
				
		return tableSize;
	}
	
	/**
	 * Returns the length of the last serialized object in the wildcard model or -1 
	 * if no serialization was done.
	 * 
	 * @return 			the size of the table in bytes.
	 */
	public int getLastSerializedSize() {
		
		return m_nLastSerializedSize;
	}

	
	
	/**
	 * Returns the commands table. 
	 * 
	 * @return 		command Types Table.
	 */
	public Set<? extends CommandModel> getCommandTypesTable() {
		return commands;
	}

	/**
	 * Returns the states table.
	 * 
	 * @return 		state Types Table. 
	 */
	public Set<? extends StateModel> getStateTypesTable() {
		return states;
	}
	/**
	 * Returns the default wild card tables.
	 * 
	 * @return 		array containing default wild card Tables. 
	 */
	public abstract WildCardTable[] getDefaultTables();
	
	/**
	 * Reloads the wild card model.<br> 
	 * The method sets the given commands and states and initializes the state & command tables.<br> 
	 *    
	 */
	public void reload(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
		
		// Both sets are checked before anything is assigned, so a rejected reload leaves the
		// previous sets in place.
		if(Objects.isNull(states)) {
			throw new IllegalArgumentException("State set cannot be null");
		}
		if(Objects.isNull(commands)) {
			throw new IllegalArgumentException("Command set cannot be null");
		}
		
		this.states = states;
		this.commands = commands;
		// The type tables are initialized from the same sets the getters return.
		StateType.init(states);
		CommandType.init(commands);
	}
}
