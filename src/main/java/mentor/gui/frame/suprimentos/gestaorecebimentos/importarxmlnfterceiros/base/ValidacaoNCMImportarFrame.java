/*
 * Wizard step that imports the third-party invoice from the chosen file and lists its items in a
 * table for review. showPanel passes the file, the "dePara" list and the import options from the
 * wizard parameters to the "importarNota" service. It keeps the resulting note and the apportion
 * flags in fields. When leaving forward, closePanel writes the table rows back into the note,
 * recalculates item taxes with those same flags and rebuilds the fiscal book summary. It then
 * returns the note and file under "nota" and "file". isValidNext blocks moving on while no note
 * was imported.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.apache.log4j.Logger;

public class ValidacaoNCMImportarFrame extends JPanel implements ActionListener, WizardInterface {

    /**
     * Result of the last import; null after a failed import, which makes isValidNext refuse the
     * next step.
     */
    private NotaFiscalTerceiros notaTerceiros;
    private static final Logger logger = Logger.getLogger(ValidacaoNCMImportarFrame.class);

    /**
     * The five naoRatear flags are kept from showPanel for closePanel; there each counts as true
     * only when it is non-null and equals 1, so null means apportion.
     */
    private Short naoRatearVlrAcess;
    private Short naoRatearVlrSeguro;
    private Short naoRatearVlrFrete;
    private Short naoRatearVlrAgregado;
    private Short naoRatearVlrDesconto;
    /**
     * Kept from the wizard parameters only to be passed to the import service.
     */
    private Short buscarValorInformadoNota;
    private Short stInfluenciaTotNota;
    /**
     * Source file of the import; it is handed to the service and returned under "file" for later
     * steps.
     */
    private File file;
    private HashMap parameters;

    /**
     * Creates new form ValidacaoNCMImportarFrame
     */
    public ValidacaoNCMImportarFrame() {
        initComponents();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 400));

        // Placeholder model that initTable replaces right after construction.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Infelizmente alguns produtos semelhantes possuem NCM's diferentes definidos pelos fabricantes. Neste caso, você deverá cadastrar um novo produto.");
        add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Este recurso é apenas um facilitador para que você confira os NCM's que estão cadastrados com os disponíveis na NFe. Fica a seu critério aceitar os NCM's aqui indicados");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        add(contatoLabel2, gridBagConstraints1);
    }// </editor-fold>//GEN-END:initComponents

    private void initTable() {
        // Starts with an empty item model and its matching column model; selection mode 0 allows
        // one row at a time.
        tblProdutos.setModel(new ProdutoLoteNFeTableModel(null));
        tblProdutos.setColumnModel(new ProdutoLoteNFeColumnModel());
        tblProdutos.getSelectionModel().setSelectionMode(0);
    }

    @Override
    public void showPanel(final HashMap parameters, int fromDirection) {
        try {
            // The "dePara" list and the other options are read on every entry, whatever the
            // direction, so each showPanel reruns the import.
            List dePara = (List) parameters.get("dePara");
            this.file = (File) parameters.get("file");

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("file", file);
            // importarStRet, pisCofinsIgNota and modoCalculoIcmsSt are forwarded to the service
            // without being kept in fields.
            r.setAttribute("importarStRet", parameters.get("importarStRet"));
            this.naoRatearVlrAcess = (Short) parameters.get("naoRatearVlrAcess");
            this.naoRatearVlrAgregado = (Short) parameters.get("naoRatearVlrAgregado");
            this.naoRatearVlrDesconto = (Short) parameters.get("naoRatearVlrDesconto");
            this.naoRatearVlrFrete = (Short) parameters.get("naoRatearVlrFrete");
            this.naoRatearVlrSeguro = (Short) parameters.get("naoRatearVlrSeguro");
            this.buscarValorInformadoNota = (Short) parameters.get("buscarValorInformadoNota");
            this.stInfluenciaTotNota = (Short) parameters.get("stInfluenciaTotNota");

            r.setAttribute("dePara", dePara);
            r.setAttribute("naoRatearVlrAcess", naoRatearVlrAcess);
            r.setAttribute("naoRatearVlrAgregado", naoRatearVlrAgregado);
            r.setAttribute("naoRatearVlrDesconto", naoRatearVlrDesconto);
            r.setAttribute("naoRatearVlrFrete", naoRatearVlrFrete);
            r.setAttribute("naoRatearVlrSeguro", naoRatearVlrSeguro);
            r.setAttribute("pisCofinsIgNota", parameters.get("pisCofinsIgNota"));
            r.setAttribute("modoCalculoIcmsSt", parameters.get("modoCalculoIcmsSt"));
            r.setAttribute("buscarValorInformadoNota", this.buscarValorInformadoNota);
            r.setAttribute("stInfluenciaTotNota", this.stInfluenciaTotNota);
            notaTerceiros = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().
                execute(r, "importarNota");

            // If the import fails, notaTerceiros is cleared, a dialog is shown and the table is
            // left as it was.
            tblProdutos.addRows(notaTerceiros.getItemNotaTerceiros(), false);
        } catch (ExceptionService ex) {
            notaTerceiros = null;
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public HashMap closePanel(int toDirection) throws ContatoWizardException {
        // A fresh map is returned instead of the incoming parameters, so moving backward yields an
        // empty map and forward yields only "nota" and "file".
        HashMap h = new HashMap();
        if (toDirection == 1) {
            try {
                // Rows are written back before calculating so the taxes reflect the items as left
                // in the table.
                notaTerceiros.setItemNotaTerceiros(tblProdutos.getObjects());
                // Taxes are computed from the entry date, the supplier billing unit, the UF of the
                // company's city and the note's informed values. The five naoRatear flags are
                // turned into booleans, e.g. naoRatearVlrFrete == 1 passes true and null passes
                // false.
                CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceiros.getDataEntrada(),
                    notaTerceiros.getItemNotaTerceiros(),
                    notaTerceiros.getUnidadeFatFornecedor(), notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaTerceiros.getValoresNfTerceiros().getValorFreteInf(), notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc(),
                    notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(), notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(), notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(), notaTerceiros.getValoresNfTerceiros().getValorIpiInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                    ((naoRatearVlrAcess != null && naoRatearVlrAcess == 1)),
                    ((naoRatearVlrFrete != null && naoRatearVlrFrete == 1)),
                    ((naoRatearVlrSeguro != null && naoRatearVlrSeguro == 1)),
                    ((naoRatearVlrDesconto != null && naoRatearVlrDesconto == 1)),
                    ((naoRatearVlrAgregado != null && naoRatearVlrAgregado == 1)),
                    StaticObjects.getEmpresaContabil(),
                    0.0
                );
                // The fiscal book summary is rebuilt from the recalculated items, starting from
                // the note's current books and its model, situation and place of supply.
                notaTerceiros.setLivrosFiscais(
                    CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getLivrosFiscais(), notaTerceiros.getModeloDocFiscal(), notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao())
                );
                h.put("nota", notaTerceiros);
                h.put("file", file);
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionService ex) {
                logger.error(ex);
                throw new ContatoWizardException("Erro ao calcular os valores dos itens.", ex);
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage());
                throw new ContatoWizardException(ex.getMessage(), ex);
            }
        }
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Advancing needs a successful import, since closePanel works on notaTerceiros.
        return notaTerceiros != null;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        // The step has an empty description.
        return "";
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblProdutos;
    // End of variables declaration//GEN-END:variables
}
