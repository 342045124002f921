/*
 * Edits a lot of RPS: the constructor wires a seven-column table of Rps rows, the three header
 * fields and the add and remove buttons, and currentObjectToScreen and screenToCurrentObject move
 * the lot's identifier, date and RPS between the LoteRps and the screen. Before saving,
 * confirmBeforeAction fills what a new lot lacks, and isValidBeforeSave demands a date and at
 * least one RPS. Sending and querying act only on a lot with an identifier, then replace or reload
 * currentObject.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model.LoteFaturamentoNfseColumn;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.nfsesefaz.nfsev_webiss.UtilSefazNfseWebISS;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import nfse.nfsev_webiss.service.NFSeConsultaLote;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

import org.apache.log4j.Logger;

/**
 * Lot of RPS (service invoices to be converted into NFS-e): the RPS sent together to the city's
 * web service, and the protocol it returns. The RPS are listed on the NFS-e billing lot's columns;
 * a saved lot is sent, and its protocol queried, from the options menu.
 */
public class LoteRpsFrame extends BasePanel implements ContatoBeforeConfirm, OptionMenuClass {

    private static final Logger logger = Logger.getLogger(LoteRpsFrame.class);

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    /**
     * Display only: it is filled from the lot but screenToCurrentObject never copies it back, so a
     * lot's protocol comes only from the send.
     */
    private final ContatoTextField txtProtocoloEnvio = new ContatoTextField();
    /**
     * Its object list of Rps is what screenToCurrentObject stores as the lot's RPS, so rows added
     * or removed here reach the lot once that method runs.
     */
    private final ContatoTable tblRps = new ContatoTable();

    public LoteRpsFrame() {
        setLayout(new GridBagLayout());
        // Columns 0 to 5 are identifier, series, number, issue date, taker description and service
        // value; every other index, in practice column 6, falls to the default branch and shows
        // the NFS-e number.
        tblRps.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 7;
            }

            @Override
            public Object getValueAt(int row, int column) {
                Rps r = (Rps) getObject(row);
                switch (column) {
                    case 0:
                        return r.getIdentificador();
                    case 1:
                        return r.getSerie();
                    case 2:
                        return r.getNumero();
                    case 3:
                        return r.getDataEmissao();
                    case 4:
                        return r.getUnidadeTomPrestRPS() != null ? r.getUnidadeTomPrestRPS().getDescricao() : null;
                    case 5:
                        return r.getValorServico();
                    default:
                        return r.getNumeroNFse();
                }
            }
        });
        // Its column order must match the cases of the model above, index for index.
        tblRps.setColumnModel(new LoteFaturamentoNfseColumn());
        tblRps.setReadOnly();
        txtProtocoloEnvio.setReadOnly();
        txtProtocoloEnvio.setColumns(30);
        JScrollPane scrollRps = new JScrollPane(tblRps);
        scrollRps.setPreferredSize(new Dimension(700, 250));
        // Labels sit on grid rows 0 and 2 with their fields right below: the three header fields
        // side by side on row 1, and the table on row 3 spanning all three columns and, with
        // weighty 1.0, taking the extra height.
        addField("Identificador", txtIdentificador, 0, 0, 0.0);
        addField("Data Emissão", txtDataEmissao, 1, 0, 0.0);
        addField("Protocolo de Envio", txtProtocoloEnvio, 2, 0, 0.0);
        addField("RPS do Lote", scrollRps, 0, 2, 1.0);
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar RPS");
        // The finder's result goes to adicionarRps, which ignores null and skips RPS already
        // listed.
        adicionar.addActionListener(e -> adicionarRps(FinderFrame.find(DAOFactory.getInstance().getRpsDAO())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover RPS");
        remover.addActionListener(e -> tblRps.deleteSelectedRowsFromStandardTableModel(true));
        // Both buttons go on grid row 4, under the table; the clone keeps the anchor and insets
        // and only the column changes.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(adicionar, c);
        c = (GridBagConstraints) c.clone();
        c.gridx = 1;
        add(remover, c);
    }

    /**
     * Filters with equals against both the table and the batch being built, so no RPS is listed
     * twice: with A in the table and A, B, B chosen, only B is added.
     */
    private void adicionarRps(List rps) {
        if (rps == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object r : rps) {
            if (!tblRps.getObjects().contains(r) && !novos.contains(r)) {
                novos.add(r);
            }
        }
        tblRps.addRows(novos, true);
    }

    /**
     * Puts the label on grid row row and the field on row + 1 of column col. A field on row 0
     * keeps its preferred size in one cell and gets horizontal weight only in column 2; a field on
     * a later row spans three columns and fills both ways. The protocol field, at col 2 and row 0,
     * gets weightx 1.0, gridwidth 1 and no fill.
     */
    private void addField(String label, Component field, int col, int row, double weighty) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row + 1;
        c.gridwidth = row > 0 ? 3 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = row > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.weightx = col == 2 || row > 0 ? 1.0 : 0.0;
        c.weighty = weighty;
        c.insets = new Insets(0, 5, 0, 5);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        LoteRps vo = (LoteRps) currentObject;
        // With no current lot the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtProtocoloEnvio.setText(vo.getProtocoloEnvio());
            tblRps.addRows(vo.getRps(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current lot keeps what the screen doesn't show, such as company, protocol
        // and web address; a new LoteRps is made only when there is none.
        LoteRps vo = currentObject instanceof LoteRps ? (LoteRps) currentObject : new LoteRps();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setRps(new ArrayList<Rps>(tblRps.getObjects()));
        currentObject = vo;
    }

    /**
     * A new lot is the logged company's, registered now, and goes to the web service of its first
     * RPS.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        LoteRps vo = (LoteRps) currentObject;
        // Each default is set only when missing, so saving an existing lot again keeps its
        // company, registration date and address.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // The address is taken from the first RPS only; a lot with no RPS keeps a null address.
        if (vo.getEnderecoWebNFse() == null && vo.getRps() != null && !vo.getRps().isEmpty()) {
            vo.setEnderecoWebNFse(vo.getRps().get(0).getEnderecoWebServ());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteRps vo = (LoteRps) currentObject;
        // The date is checked before the RPS list, and only the date field receives focus.
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a data de emissão do lote.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getRps() == null || vo.getRps().isEmpty()) {
            DialogsHelper.showError("O lote não possui RPS.");
            return false;
        }
        return true;
    }

    /**
     * Shows the RPS handed over by another screen (such as an inspection group) in the lot.
     */
    public void setRps(List rps) {
        // Only the table changes; the lot's own list follows once screenToCurrentObject reads the
        // table.
        tblRps.addRows(rps, false);
    }

    /**
     * Starts a new lot, issued today, of the RPS handed over.
     */
    public void createRpsLote(List rps) {
        // Becomes the current lot unsaved, without an identifier; of the screen, only the date
        // field is set here.
        LoteRps lote = new LoteRps();
        lote.setDataEmissao(new Date());
        lote.setRps(rps);
        currentObject = lote;
        txtDataEmissao.setDate(lote.getDataEmissao());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteRpsDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void print() throws ExceptionService {
        LoteRps vo = (LoteRps) currentObject;
        // The report needs a lot on screen; its RPS go to the Individual tab of the shared report
        // window.
        if (vo == null) {
            DialogsHelper.showError("Primeiro, pesquise um lote.");
            return;
        }
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualRpsNFSeFrame(vo.getRps()));
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Consultar Lote"));
        return op;
    }

    /**
     * Sends the saved lot to the city's NFS-e service, which keeps its protocol; the query of the
     * protocol gives the RPS their NFS-e numbers, or the city's messages as the error.
     */
    @Override
    public void processOption(OptionMenu option) {
        LoteRps lote = (LoteRps) currentObject;
        // Both options need a saved lot, that is, one with an identifier.
        if (lote == null || lote.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um lote.");
            return;
        }
        try {
            if (option.getIdOption() == 1) {
                NFSeRecepcaoLote.EncapsuledMessageRec e = UtilSefazNfseWebISS.getInstance().enviaLoteNFSeWebiss(lote);
                // When the lot in the service's reply is a LoteRps, it replaces the one sent, so
                // the screen and the message show the protocol it carries; otherwise the lot sent
                // stays current.
                currentObject = e.getAuxiliar() instanceof LoteRps ? e.getAuxiliar() : lote;
                currentObjectToScreen();
                DialogsHelper.showInfo("Lote enviado. Protocolo: " + ((LoteRps) currentObject).getProtocoloEnvio());
            } else if (option.getIdOption() == 2) {
                NFSeConsultaLote.EncapsuledMessageRec c = UtilSefazNfseWebISS.getInstance().consultaLoteNFSe(lote);
                // After the query, the lot is reloaded by its identifier before the service's
                // processed message is shown.
                findFromPrimaryKey(lote.getIdentificador(), false);
                DialogsHelper.showInfo(c.getMsgProcessada());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
