/*
 * Builds the edit form for EnvioEmailBI records: header fields, then three tabs whose tables hold
 * the current record's items, e-mails and logs. The BasePanel lifecycle drives it.
 * currentObjectToScreen fills fields and tables from currentObject, screenToCurrentObject rebuilds
 * currentObject from them, and isValidBeforeSave checks that result before the DAO from getDAO is
 * used. The add buttons run a FinderFrame search and append the picked rows to their table. The
 * log tab has no buttons and is filled only when a record is loaded.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.EnvioEmailBI;
import com.touchcomp.basementor.model.vo.EnvioEmailBIItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model.BusinessIntelligenceCollumnModel;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model.BusinessIntelligenceTableModel;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model.EmailPessoaEnvioBusinessIntelligenceColumnModel;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model.EmailPessoaEnvioBusinessIntelligenceTableModel;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model.LogEnvioEmailBusinessIntelligenceTableModel;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A sending of BIs by e-mail (EnvioEmailBI): the BIs sent, each with its generation format, file
 * name and parameter profile (picked with Informar), the e-mails they go to, and the log of the
 * sendings.
 */
public class EnvioEmailBusinessIntelligenceFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoTable tblBIs = new ContatoTable();
    private final ContatoTable tblEmails = new ContatoTable();
    private final ContatoTable tblLogs = new ContatoTable();

    public EnvioEmailBusinessIntelligenceFrame() {
        // The identifier is shown but is set only from the loaded record.
        txtIdentificador.setEditable(false);
        chcAtivo.setText("Ativo");
        BusinessIntelligenceTableModel bis = new BusinessIntelligenceTableModel(new ArrayList());
        tblBIs.setModel(bis);
        tblBIs.setColumnModel(new BusinessIntelligenceCollumnModel());
        tblBIs.setReadWrite();
        // Column 6 of the BI table becomes an Informar button, and the table model itself handles
        // its clicks.
        new ContatoButtonColumn(tblBIs, 6, "Informar").setButtonColumnListener(bis);
        tblEmails.setModel(new EmailPessoaEnvioBusinessIntelligenceTableModel(new ArrayList()));
        tblEmails.setColumnModel(new EmailPessoaEnvioBusinessIntelligenceColumnModel());
        tblLogs.setModel(new LogEnvioEmailBusinessIntelligenceTableModel(new ArrayList()));
        // Log columns are defined inline as model index, relative width and title.
        tblLogs.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 8, true, "Id."));
                addColumn(criaColuna(1, 30, true, "Descrição"));
                addColumn(criaColuna(2, 40, true, "E-mails enviados"));
                addColumn(criaColuna(3, 12, true, "Data envio"));
                addColumn(criaColuna(4, 12, true, "Próximo envio"));
            }
        });
        tblLogs.setReadOnly();
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 300);
        Celulas.add(this, null, chcAtivo, 2, 0);
        JTabbedPane abas = new JTabbedPane();
        // Each Consumer ignores its argument; pressing Adicionar runs the search and passes the
        // picked list on.
        abas.addTab("Business Intelligence", aba(tblBIs, o -> adicionarBIs(FinderFrame.find(CoreDAOFactory.getInstance().getDAOBusinessIntelligence()))));
        abas.addTab("E-mails", aba(tblEmails, o -> adicionarEmails(FinderFrame.find(DAOFactory.getInstance().getEmailPessoaDAO()))));
        // With no consumer, the log tab gets no add or remove buttons.
        abas.addTab("Envios", aba(tblLogs, null));
        Celulas.addArea(this, null, abas, 0, 1, 3);
    }

    /**
     * Places the add and remove buttons side by side in row 0 when adicionar is given, and the
     * table below them in row 1.
     */
    private ContatoPanel aba(ContatoTable tabela, Consumer<Object> adicionar) {
        ContatoPanel p = new ContatoPanel();
        if (adicionar != null) {
            ContatoButton btnAdicionar = new ContatoButton();
            btnAdicionar.setText("Adicionar");
            btnAdicionar.addActionListener(e -> adicionar.accept(null));
            ContatoButton remover = new ContatoButton();
            remover.setText("Remover");
            remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
            Celulas.add(p, null, btnAdicionar, 0, 0);
            Celulas.add(p, null, remover, 1, 0);
        }
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * Each BI picked comes in with its first generation format and its description as the file name.
     */
    private void adicionarBIs(List bis) {
        // A cancelled search gives null and adds nothing.
        if (bis == null) {
            return;
        }
        for (Object o : bis) {
            BusinessIntelligence bi = (BusinessIntelligence) o;
            EnvioEmailBIItem item = new EnvioEmailBIItem();
            item.setBusinessIntelligence(bi);
            // A BI with no formats gets an item without one.
            if (bi.getFormatosGeracao() != null && !bi.getFormatosGeracao().isEmpty()) {
                item.setFormatoGeracao(bi.getFormatosGeracao().get(0));
            }
            item.setNomeArquivo(bi.getDescricao());
            // No duplicate check is made here, so the same BI can be added more than once.
            tblBIs.addRow(item);
        }
    }

    private void adicionarEmails(List emails) {
        if (emails == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : emails) {
            // Skips e-mails already in the table and repeats within the pick, using equals;
            // picking A, B, A while A is listed adds only B.
            if (!tblEmails.getObjects().contains(o) && !novos.contains(o)) {
                novos.add(o);
            }
        }
        tblEmails.addRows(novos, true);
    }

    @Override
    public void newAction() {
        // New records start active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        EnvioEmailBI vo = (EnvioEmailBI) currentObject;
        // Nothing is shown when there is no current object.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        chcAtivo.setSelectedFlag(vo.getAtivo());
        tblBIs.addRows(vo.getItens(), false);
        tblEmails.addRows(vo.getEmails(), false);
        tblLogs.addRows(vo.getLogs(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so its identifier and logs are kept, or starts a new one.
        EnvioEmailBI vo = currentObject instanceof EnvioEmailBI ? (EnvioEmailBI) currentObject : new EnvioEmailBI();
        // The company is filled only when missing, from the logged-in company, so editing keeps an
        // existing record's company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // The item list is refilled in place, and each item is pointed back at this record so both
        // sides of the link agree.
        vo.getItens().clear();
        for (Object o : tblBIs.getObjects()) {
            ((EnvioEmailBIItem) o).setEnvioEmailBI(vo);
            vo.getItens().add((EnvioEmailBIItem) o);
        }
        // E-mails are replaced by a new list of the table's rows; logs are left as they were.
        vo.setEmails(new ArrayList(tblEmails.getObjects()));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so the screen must already have been copied into it.
        EnvioEmailBI vo = (EnvioEmailBI) currentObject;
        String erro = null;
        // Checks run in order, and only the first failure is shown.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            erro = "Campo descrição é obrigatório.";
        } else if (vo.getItens().isEmpty()) {
            erro = "Informe ao menos um Business Intelligence.";
        } else if (vo.getEmails().isEmpty()) {
            erro = "Informe ao menos um e-mail.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEnvioEmailBI();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
