/*
 * Screen for releasing inspection service orders in bulk. Starting a new record loads the orders
 * returned by the findOrdemServicoBloqueadas call for the logged company into a table, each with
 * its release box ticked. The user unticks any order that should stay out, and saving turns the
 * ticked rows into one release record. Each table row is a HashMap holding the order under "ORDEM"
 * and its tick under "LIBERAR_OS": newAction and getOrdens build these maps, LiberacaoOsTableModel
 * reads and edits them, and getOrdemServico reads them back. Saving and deleting go through the
 * inspection order service by operation name, while editing and cloning are refused.
 */
package mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao;

import com.touchcomp.basementor.model.vo.LiberacaoOsServicoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao.model.LiberacaoOsColumnModel;
import mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao.model.LiberacaoOsTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class LiberacaoOsInspecaoFrame extends BasePanel {
    
    private static Logger logger = Logger.getLogger(LiberacaoOsInspecaoFrame.class);
    
    /**
     * Holds the loaded record's update timestamp, which no field on screen shows, so
     * screenToCurrentObject can copy it back into the rebuilt record.
     */
    private Timestamp dataAtualizacao;
    //Componentes
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlHeader;
    private JScrollPane scrollOrdensCompra;
    private ContatoTable tblLiberacao;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    

    /**
     * initTable must run after initComponents, because it needs tblLiberacao to exist and replaces
     * the placeholder two-column model that initComponents installs.
     */
    public LiberacaoOsInspecaoFrame() {
        initComponents();
        initTable();
    }    
    

	private void initComponents() {
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        scrollOrdensCompra = new JScrollPane();
        tblLiberacao = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setMaximumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setMinimumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 200-pixel left inset pushes the date field away from the identifier in the same
        // header row.
        gridBagConstraints.insets = new java.awt.Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        scrollOrdensCompra.setMinimumSize(new java.awt.Dimension(650, 402));
        scrollOrdensCompra.setPreferredSize(new java.awt.Dimension(650, 402));

        // Placeholder model only; initTable swaps it for LiberacaoOsTableModel and
        // LiberacaoOsColumnModel.
        tblLiberacao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null}
                },
                new String[]{
                    "Title 1", "Title 2"
                }
        ));
        
        txtIdentificador.setReadOnly();
        
        scrollOrdensCompra.setViewportView(tblLiberacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(scrollOrdensCompra, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LiberacaoOsServicoInspecao vo = (LiberacaoOsServicoInspecao) currentObject;
            
            // A null identifier, or one of zero or below, counts as unsaved and leaves the field
            // unset.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)){
                txtIdentificador.setLong(vo.getIdentificador());
            }
             
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            
            // Every order stored in the release is shown ticked, because it already belongs to
            // that release.
            tblLiberacao.addRows(getOrdens(vo.getOrdemServidoInpecao()), false);
        }       
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the identifier, the two dates and the
        // ticked rows carry over from the screen.
        LiberacaoOsServicoInspecao vo = new LiberacaoOsServicoInspecao();
        
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)){
           vo.setIdentificador(txtIdentificador.getIdentificador());
        }
                
        // The company comes from the logged session, not from txtEmpresa, which here only displays
        // text.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        
        // Unticked rows are dropped, and each kept order gets a back-reference to this new record.
        vo.setOrdemServidoInpecao(getOrdemServico(vo));
        vo.setUsuario(StaticObjects.getUsuario());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLiberacaoOsServicoInspecao();
    }

    @Override
    public void getFirstFocus() {
        tblLiberacao.requestFocus();
    }

    /**
     * Walks the table's row maps in order and returns the orders whose LIBERAR_OS is true, linking
     * each one to l. For example, with three rows where the user unticked the second, the list
     * holds the first and third orders.
     */
    private List<OrdemServicoInspecao> getOrdemServico(LiberacaoOsServicoInspecao l) {
        List arrayOs = new ArrayList();
        
        for (Object o : tblLiberacao.getObjects()){
            HashMap hash = (HashMap) o;
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) hash.get("ORDEM");
            Boolean retValue = (Boolean) hash.get("LIBERAR_OS");
            
            if (retValue){
                ordem.setLiberacaoOS(l);
                arrayOs.add(ordem);
            }
        }
        
        return arrayOs;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction(); 
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        
        List ordensBloqueadas = (List) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(request, "findOrdemServicoBloqueadas");
        List listOrdensBloqueadas = new ArrayList();
        
        for (Object object : ordensBloqueadas){
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) object;
            HashMap hash = new HashMap();
            hash.put("ORDEM", ordem);
            hash.put("LIBERAR_OS", true);
            listOrdensBloqueadas.add(hash);
        }
        
        tblLiberacao.addRows(listOrdensBloqueadas, true);
    }

    private void initTable() {
        tblLiberacao.setModel(new LiberacaoOsTableModel(new ArrayList()));
        tblLiberacao.setColumnModel(new LiberacaoOsColumnModel());
        tblLiberacao.setAutoKeyEventListener(true);
        tblLiberacao.setReadWrite();
    }
    
    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the record in currentObject under the LIBERACAO key and replaces currentObject
        // with whatever the service returns.
        currentObject = CoreServiceFactory.getServiceOrdemServicoInspecao()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("LIBERACAO", currentObject), "salvarLiberacaoOrdemServico");
    }

    /**
     * Wraps stored orders in the same ORDEM and LIBERAR_OS maps that newAction builds, so
     * LiberacaoOsTableModel can read them; an empty list yields an empty table.
     */
    private List getOrdens(List<OrdemServicoInspecao> ordemServidoInpecao) {
        List list = new ArrayList();
        for (OrdemServicoInspecao ordemServicoInspecao : ordemServidoInpecao) {
            HashMap hash = new HashMap();
                    hash.put("ORDEM", ordemServicoInspecao);
                    hash.put("LIBERAR_OS", true);
            list.add(hash);
        }
        
        return list;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Does nothing when no record is loaded; otherwise the service receives the record under
        // the lowercase liberacao key, unlike the LIBERACAO key used when saving.
        if(currentObject != null){
            LiberacaoOsServicoInspecao vo = (LiberacaoOsServicoInspecao)currentObject;
            
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("liberacao", vo);
            
            CoreServiceFactory.getServiceOrdemServicoInspecao()
                .execute(request, "deletarLiberacaoOrdemServico");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // A saved release can only be viewed or deleted; editing and cloning are refused with the
        // same message.
        throw new ExceptionService("Operação indisponivel para este Recurso.");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação indisponivel para este Recurso.");
    }
}
