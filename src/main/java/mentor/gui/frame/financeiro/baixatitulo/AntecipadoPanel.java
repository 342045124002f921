/*
 * Lists the advance-payment titles (BaixaTituloAntecipado) that can offset the settlements of a
 * GrupoDeBaixaFormas, inside a BaixaTituloFrame. setParams must supply the group and the
 * pay/receive flag before either load method runs, because both read grupoBaixaFormas. Loading
 * either reuses the group's existing advances or asks the settlement service for candidate title
 * ids and balances. In that case it builds one entry per title, spreading the group's total across
 * the balances. In both paths the table's rows are written back into the group. Any cell edit
 * makes the frame recompute its totals.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AntecipadoPanel extends javax.swing.JPanel {

    private GrupoDeBaixaFormas grupoBaixaFormas;
    private static final Logger logger = Logger.getLogger(AntecipadoPanel.class);
    /**
     * Pay/receive flag set by setParams; sent to the service as a short when searching for
     * advances.
     */
    int pagRec = 0;
    private BaixaTituloFrame frame;

    public AntecipadoPanel(BaixaTituloFrame frame) {
        initComponents();
        initTables();
        // The panel's current size of 167 by 270 becomes both its preferred and minimum size.
        setSize(167, 270);
        setPreferredSize(this.getSize());
        setMinimumSize(this.getSize());
        tblTitulosAntecipados.setReadWrite();
        this.frame = frame;
    }
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulosAntecipados = new ContatoTable();
        contatoButton1 = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        tblTitulosAntecipados.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTitulosAntecipados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageConnect()));
        contatoButton1.setText("Atualizar");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        add(contatoButton1, new java.awt.GridBagConstraints());
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        recarregaTitulosAntecipados();

    }

    private void initTables() {
        // Each cell edit is stored by the model and then triggers the frame's totals
        // recalculation. frame is assigned only after this call in the constructor, but the
        // override runs only on later edits.
        tblTitulosAntecipados.setModel(new AntecipadoTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                frame.calcularTotalizadores();
            }

        });
        tblTitulosAntecipados.setColumnModel(new AntecipadoColumnModel());
        tblTitulosAntecipados.setReadWrite();
    }

    private ContatoTable getTblTitulosAntecipados() {
        return tblTitulosAntecipados;
    }

    /**
     * Sets column 5 to false in every row except the selected one. With no selection
     * getSelectedRow is -1, so every row is cleared.
     */
    public void limpaSelecao() {
        for (int i = 0; i < tblTitulosAntecipados.getRowCount(); i++) {
            if (i != tblTitulosAntecipados.getSelectedRow()) {
                tblTitulosAntecipados.setValueAt(false, i, 5);
            }
        }
    }

    /**
     * Unlike carregaTitulosAntecipados, this always queries the service, even when the group
     * already holds advances.
     */
    private void recarregaTitulosAntecipados() {
        try {
            tblTitulosAntecipados.addRows(getAntecipados(), false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possível carregar as antecipações.");
        }
    }

    public void carregaTitulosAntecipados() {
        try {
            // With no settlements in the group, the table and the group's advances are left
            // untouched.
            if(grupoBaixaFormas.getBaixaTitulo().isEmpty())
                return;
            BaixaTitulo b = (BaixaTitulo) grupoBaixaFormas.getBaixaTitulo().get(0);
            // Advances already stored in the group are shown as they are; the service is queried
            // only when that list is empty.
            if (grupoBaixaFormas.getBaixaTitulosAntecipados().size() > 0) {
                tblTitulosAntecipados.addRows(grupoBaixaFormas.getBaixaTitulosAntecipados(), false);
            } else {
                tblTitulosAntecipados.addRows(getAntecipados(), false);
            }
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possível carregar as antecipações.");
        }
    }

    public void showTitAntecipados(List titulos) {
        tblTitulosAntecipados.addRows(titulos, false);
    }

    public void setParams(GrupoDeBaixaFormas g, short pagRec) {
        this.grupoBaixaFormas = g;
        this.pagRec = pagRec;
    }

    /**
     * The search is keyed on the flag and on the person, company and company group of this
     * settlement's title. A service error shows a message and leaves the empty list, so the caller
     * builds no advances.
     */
    private List getIdTitulosAntecipacoes(BaixaTitulo m) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pagRec", (short) pagRec);
        request.setAttribute("idPessoa", m.getTitulo().getPessoa().getIdentificador());
        request.setAttribute("idEmpresa", m.getTitulo().getEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", m.getTitulo().getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
        List aux = new ArrayList();
        try {
            aux = (List) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_ID_TITULOS_ANTECIPADOS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações para o título " + m.getTitulo().getIdentificador());
        }
        return aux;
    }

    /**
     * Reads the group's first settlement, so the group must hold at least one.
     */
    private List<BaixaTituloAntecipado> getAntecipados() throws ExceptionService {
        List aux = new ArrayList();
        BaixaTitulo b = (BaixaTitulo) grupoBaixaFormas.getBaixaTitulo().get(0);
        List values = getIdTitulosAntecipacoes(b);
        if (values != null && !values.isEmpty()) {
            // Total of all settlements in the group, which is the amount to cover from the
            // advances' balances.
            Double valorTotalBaixas = 0.0;
            for (BaixaTitulo bb : grupoBaixaFormas.getBaixaTitulo()) {
                valorTotalBaixas = valorTotalBaixas + bb.getTotalOperacao();
            }

            for (Object o : values) {
                // Each result row holds the titulo id at 0 and its saldo at 1, as the columns' numbers.
                Object[] obj = (Object[]) o;
                Integer idTitulo = ((Number) obj[0]).intValue();
                Number saldo = (Number) obj[1];
                Titulo tit = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTitulo(), Long.valueOf(idTitulo));
                // Every returned id yields an entry, added before its value is set, so entries
                // reached after the total is used up still appear.
                BaixaTituloAntecipado ba = new BaixaTituloAntecipado();
                aux.add(ba);
                ba.setGrupoDeBaixaFormas(grupoBaixaFormas);
                ba.setTitulo(tit);
                // Worked case: total 150 with balances 100, 80 and 30 gives values 100 (50 left),
                // 50 (0 left) and 0. A balance above the remainder takes only the remainder. Once
                // the remainder is 0, any positive balance lands here and gets 0.
                if (saldo.doubleValue() > valorTotalBaixas) {
                    ba.setValor(valorTotalBaixas);
                    valorTotalBaixas = 0.;
                    continue;
                }
                // A balance equal to or below the remainder is taken whole and subtracted from it.
                if (valorTotalBaixas > 0) {
                    ba.setValor(saldo.doubleValue());
                    valorTotalBaixas = valorTotalBaixas - saldo.doubleValue();
                }
            }

            return aux;
        }
        return aux;
    }

    private ContatoButton contatoButton1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTitulosAntecipados;

}
