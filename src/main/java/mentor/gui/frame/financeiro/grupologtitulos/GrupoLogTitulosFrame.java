/*
 * Builds and saves one batch change over a set of titles. The combo's index picks the kind of
 * change and, through modelos, the table and column models; adicionar turns titles found by the
 * finder into log rows holding a snapshot of each title, and the new value or date is typed into
 * the row. screenToCurrentObject gathers the rows into the group, isValidBeforeSave refuses a
 * group already saved or lacking new values, and confirmAction applies the changes to the titles
 * and saves the group in one executeWork call. Rows survive a change of kind because the table's
 * current objects are handed to the new model.
 */
package mentor.gui.frame.financeiro.grupologtitulos;

import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencBaseTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitExclusaoTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitValorColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitValorTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Changes made to several titles at once (GrupoLogTitulos): their value, due date or base due
 * date, or their deletion. Each title picked is listed with its data, the new value typed in its
 * row; saving changes the titles (the balance following the value) or deletes them, and keeps
 * each change in its log, which the collection centre lists as the title's history.
 */
public class GrupoLogTitulosFrame extends BasePanel {

    /**
     * The entries' order is the type code: getTipo returns the selected index, which is compared
     * with the GrupoLogTitulos type constants, so reordering this array would change what each
     * code means.
     */
    private static final String[] TIPOS = {"Valor", "Data de Vencimento", "Data de Vencimento Base", "Exclusão"};
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoComboBox cmbTipo = new ContatoComboBox(new DefaultComboBoxModel(TIPOS));
    private final ContatoTable tblLogs = new ContatoTable();

    public GrupoLogTitulosFrame() {
        txtIdentificador.setEditable(false);
        // Changing the kind rebuilds the models over a copy of the rows already listed, so the
        // picked titles stay listed.
        cmbTipo.addActionListener(e -> modelos(new ArrayList(tblLogs.getObjects())));
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar Títulos");
        // The finder's result goes straight to adicionar, which ignores a null result.
        adicionar.addActionListener(e -> adicionar(FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblLogs.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Alteração", cmbTipo, 1, 0, 200);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblLogs);
        Celulas.addArea(this, "Títulos", scroll, 0, 2, 3);
        // Builds a first, empty set of models so the table has columns before any group is loaded.
        modelos(new ArrayList());
    }

    private short getTipo() {
        // With no selection the index is -1, which is clamped to 0, the Valor entry.
        return (short) Math.max(cmbTipo.getSelectedIndex(), 0);
    }

    /**
     * The list on the models of the change chosen: the new value, the new (base) due date typed
     * as a date, or the data of the titles to delete.
     */
    private void modelos(List logs) {
        StandardTableModel model;
        // Column 5 defaults to the current due date and column 6 to no title; the deletion kind
        // falls to the default branch and shows the portfolio there.
        String coluna5 = "Vencimento";
        String coluna6 = null;
        switch (getTipo()) {
            case GrupoLogTitulos.TIPO_VALOR:
                model = new LogTitValorTableModel(logs);
                break;
            case GrupoLogTitulos.TIPO_VENCIMENTO:
                model = new LogTitDtVencTableModel(logs);
                coluna6 = "Novo Vencimento";
                break;
            case GrupoLogTitulos.TIPO_VENCIMENTO_BASE:
                model = new LogTitDtVencBaseTableModel(logs);
                coluna5 = "Vencimento Base";
                coluna6 = "Novo Vencimento Base";
                break;
            default:
                model = new LogTitExclusaoTableModel(logs);
                coluna6 = "Carteira de Cobrança";
        }
        tblLogs.setModel(model);
        // The value kind has its own column model; every other kind shares the seven-column layout
        // built below, differing only in the titles of columns 5 and 6.
        if (getTipo() == GrupoLogTitulos.TIPO_VALOR) {
            tblLogs.setColumnModel(new LogTitValorColumnModel());
        } else {
            // coluna6 is assigned more than once, so it is not effectively final and the anonymous
            // class can only read it through these copies.
            String c5 = coluna5;
            String c6 = coluna6;
            tblLogs.setColumnModel(new StandardColumnModel() {
                {
                    addColumn(criaColuna(0, 10, true, "Nr.Nota"));
                    addColumn(criaColuna(1, 10, true, "Nr.Título"));
                    addColumn(criaColuna(2, 10, true, "Pessoa"));
                    addColumn(criaColuna(3, 10, true, "Valor"));
                    addColumn(criaColuna(4, 10, true, "Parcela"));
                    addColumn(criaColuna(5, 10, true, c5));
                    // Only column 6 gets a text-field editor, the column holding the new date or,
                    // for deletion, the portfolio.
                    addColumn(criaColuna(6, 10, true, c6, new ContatoTextField()));
                }
            });
        }
        tblLogs.setReadWrite();
    }

    /**
     * Each title picked not listed yet comes in with its data as they are now.
     */
    private void adicionar(List titulos) {
        // A null list adds nothing.
        if (titulos == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            // A title already listed, by equals on each log's title, is skipped, so adding it
            // again keeps the existing row and whatever was typed in it.
            boolean tem = false;
            for (Object l : tblLogs.getObjects()) {
                tem |= t.equals(((LogTitulos) l).getTitulo());
            }
            if (!tem) {
                // The snapshot keeps number, person, value, due dates and portfolio as they are
                // now, so the log still shows them after the title is changed or deleted.
                ItemLogDadosTitulo dados = new ItemLogDadosTitulo();
                dados.setNumeroTitulo(t.getIdentificador().intValue());
                dados.setPessoa(t.getPessoa());
                dados.setValor(t.getValor());
                dados.setDataVencimento(t.getDataVencimento());
                dados.setDataVencimentoBase(t.getDataVencimentoBase());
                dados.setCarteiraCobranca(t.getCarteiraCobranca());
                LogTitulos log = new LogTitulos();
                log.setTitulo(t);
                log.setItemLogDadosTitulo(dados);
                novos.add(log);
            }
        }
        tblLogs.addRows(novos, true);
    }

    @Override
    public void currentObjectToScreen() {
        GrupoLogTitulos vo = (GrupoLogTitulos) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        // A null type falls back to index 0, the Valor entry.
        cmbTipo.setSelectedIndex(vo.getTipoAlteracao() != null ? vo.getTipoAlteracao() : 0);
        modelos(new ArrayList(vo.getLogTitulos()));
    }

    @Override
    public void screenToCurrentObject() {
        GrupoLogTitulos vo = currentObject instanceof GrupoLogTitulos ? (GrupoLogTitulos) currentObject : new GrupoLogTitulos();
        // Company, user and creation date are stamped only while the group has no id, that is
        // before its first save.
        if (vo.getIdentificador() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setDataCadastro(new Date());
        }
        vo.setTipoAlteracao(getTipo());
        // The logs are rebuilt from the table, so rows removed on screen leave the group, and each
        // row is pointed back at the group.
        vo.getLogTitulos().clear();
        for (Object o : tblLogs.getObjects()) {
            ((LogTitulos) o).setGrupoLogTitulos(vo);
            vo.getLogTitulos().add((LogTitulos) o);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        GrupoLogTitulos vo = (GrupoLogTitulos) currentObject;
        String erro = null;
        // A group with an id was saved before and its changes already applied, so it is refused
        // whatever else it holds.
        if (vo.getIdentificador() != null) {
            erro = "As alterações deste grupo já foram feitas.";
        } else if (vo.getLogTitulos().isEmpty()) {
            erro = "Informe ao menos um título.";
        }
        // Each row of the value and due-date kinds needs its new value; only the first missing one
        // is reported, and the deletion kind needs none.
        for (LogTitulos l : vo.getLogTitulos()) {
            ItemLogDadosTitulo d = l.getItemLogDadosTitulo();
            if (erro == null && ((vo.getTipoAlteracao() == GrupoLogTitulos.TIPO_VALOR && d.getValorNovo() == null)
                    || (vo.getTipoAlteracao() == GrupoLogTitulos.TIPO_VENCIMENTO && d.getDataVencimentoNovo() == null)
                    || (vo.getTipoAlteracao() == GrupoLogTitulos.TIPO_VENCIMENTO_BASE && d.getDataVencimentoBaseNovo() == null))) {
                erro = "Informe o novo valor do título " + l.getTitulo() + ".";
            }
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    /**
     * The titles changed (the balance by the same difference as the value) or deleted, and the
     * group with its logs saved, at once; a deleted title's log keeps its data without the title.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoLogTitulos vo = (GrupoLogTitulos) currentObject;
        try {
            // executeWork runs the lambda with a session, and its result, the merged group,
            // becomes the current object.
            currentObject = CoreBdUtil.getInstance().executeWork(s -> {
                List<Titulo> excluir = new ArrayList<>();
                for (LogTitulos l : vo.getLogTitulos()) {
                    // Each title is merged into the session, and the managed copy is what gets
                    // changed and later linked to the log.
                    Titulo t = (Titulo) s.merge(l.getTitulo());
                    ItemLogDadosTitulo d = l.getItemLogDadosTitulo();
                    switch (vo.getTipoAlteracao()) {
                        case GrupoLogTitulos.TIPO_VALOR:
                            // The balance moves by the same difference as the value and must be
                            // computed before setValor overwrites the old value: value 100,
                            // balance 40 and new value 120 give balance 40 + 120 - 100 = 60; a
                            // null balance counts as 0.
                            t.setValorSaldo((t.getValorSaldo() != null ? t.getValorSaldo() : 0.0) + d.getValorNovo() - t.getValor());
                            t.setValor(d.getValorNovo());
                            break;
                        case GrupoLogTitulos.TIPO_VENCIMENTO:
                            t.setDataVencimento(d.getDataVencimentoNovo());
                            break;
                        case GrupoLogTitulos.TIPO_VENCIMENTO_BASE:
                            t.setDataVencimentoBase(d.getDataVencimentoBaseNovo());
                            break;
                        default:
                            excluir.add(t);
                            // A title to delete is collected and unlinked from its log, so the
                            // saved log holds only its snapshot.
                            l.setTitulo(null);
                    }
                    if (l.getTitulo() != null) {
                        l.setTitulo(t);
                    }
                }
                // The group is merged and flushed first so the logs are written with their deleted
                // titles already unlinked; only then are the titles deleted.
                GrupoLogTitulos salvo = (GrupoLogTitulos) s.merge(vo);
                s.flush();
                for (Titulo t : excluir) {
                    s.delete(t);
                }
                return salvo;
            });
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoLogTitulos();
    }

    @Override
    public void getFirstFocus() {
        cmbTipo.requestFocus();
    }
}
