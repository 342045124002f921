/*
 * Gives a saved product a newly generated auxiliary code. openDialog asks a service for the code
 * parametrization of the product's species and sub-species and turns its ordered parts into a
 * prefix, a digit count and a suffix; the product service then generates the code from them. A
 * modal dialog shows the current and the new code. Salvar writes the new code, saves the product
 * and keeps what the service returns, while Cancelar just closes. openDialog returns the dialog's
 * product once it closes.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.ProdutoService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Gives a saved product the next auxiliary code of the parametrization of its species and
 * sub-species: the current and the new code are shown, and Salvar saves the product with the new
 * one.
 */
public class GerarCodAuxProdFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(GerarCodAuxProdFrame.class);
    private final ContatoTextField txtCodigoAtual = new ContatoTextField();
    private final ContatoTextField txtCodigoNovo = new ContatoTextField();
    private final ContatoButton btnSalvar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();
    /**
     * Starts as the product given and is replaced by the saved one on success; openDialog reads it
     * after the dialog closes.
     */
    private Produto produto;

    public GerarCodAuxProdFrame(Frame parent, Produto produto, String codigoNovo) {
        // The dialog is modal, so setVisible in openDialog blocks until the dialog is disposed.
        super(parent, true);
        this.produto = produto;
        setTitle("Gerar Código Auxiliar");
        getContentPane().setLayout(new GridBagLayout());
        txtCodigoAtual.setText(produto.getCodigoAuxiliar());
        txtCodigoAtual.setReadOnly();
        // The new code is read-only: the user can only accept or cancel it.
        txtCodigoNovo.setText(codigoNovo);
        txtCodigoNovo.setReadOnly();
        add(new ContatoLabel(produto.getIdentificador() + " - " + produto.getNome()), 0, 0, 2);
        add(new ContatoLabel("Código Auxiliar Atual"), 0, 1, 1);
        add(txtCodigoAtual, 1, 1, 1);
        add(new ContatoLabel("Novo Código Auxiliar"), 0, 2, 1);
        add(txtCodigoNovo, 1, 2, 1);
        btnSalvar.setText("Salvar");
        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.addActionListener(e -> salvar());
        add(btnSalvar, 0, 3, 1);
        btnCancelar.setText("Cancelar");
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.addActionListener(e -> dispose());
        add(btnCancelar, 1, 3, 1);
    }

    private void add(java.awt.Component comp, int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(comp, c);
    }

    private void salvar() {
        // The old code is kept for restoring on failure, so the product object does not carry an
        // unsaved code.
        String codigoAtual = produto.getCodigoAuxiliar();
        try {
            produto.setCodigoAuxiliar(txtCodigoNovo.getText());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            produto = (Produto) ServiceFactory.getProdutoService().execute(r, ProdutoService.SALVAR_PRODUTO);
            // The dialog closes only after a successful save, so after an error the user can retry
            // or cancel.
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            produto.setCodigoAuxiliar(codigoAtual);
            DialogsHelper.showError("Erro ao salvar o código auxiliar do produto.\n" + ex.getMessage());
        }
    }

    /**
     * The product as it is after the dialog: saved with the new code, or as given when cancelled.
     * A product whose species has no parametrization raises FrameDependenceException.
     */
    public static Produto openDialog(Produto produto) throws FrameDependenceException {
        String codigo;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("especie", produto.getEspecie());
            r.setAttribute("subEspecie", produto.getSubEspecie());
            ParamCodAuxProduto param = (ParamCodAuxProduto) CoreServiceFactory.getServiceParamCodAuxProduto().execute(r, "findParamCodAuxProduto");
            // A missing parametrization for the species is a dependence error. It is thrown inside
            // the try but is not an ExceptionService, so it leaves openDialog unchanged.
            if (param == null) {
                throw new FrameDependenceException("Primeiro, cadastre a parametrização do código auxiliar da espécie " + produto.getEspecie() + ".");
            }
            // A fresh context carries only prefixo, sufixo and qtdeNumero to the code generation.
            r = new CoreRequestContext();
            montarPrefixoSufixo(param, produto, r);
            codigo = (String) CoreServiceFactory.getServiceProduto().execute(r, "gerarCodigoAuxiliarProdutoAutomatico");
        } catch (ExceptionService ex) {
            // Any service failure, including a species or sub-species without content, is
            // rewrapped as a FrameDependenceException.
            throw new FrameDependenceException(ex.getMessage(), ex);
        }
        GerarCodAuxProdFrame frame = new GerarCodAuxProdFrame(MainFrame.getInstance(), produto, codigo);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // Returns once the modal dialog closes: the saved product after Salvar, otherwise the
        // product as given.
        return frame.produto;
    }

    /**
     * The parts of the code in the order of their index: before the number (type 2, whose mask
     * gives the digits) the prefix, after it the suffix. Type 1 is fixed text; types 3 and 4 are
     * the content given to the product's species and sub-species unless the part is fixed.
     */
    private static void montarPrefixoSufixo(ParamCodAuxProduto param, Produto produto, CoreRequestContext r) throws ExceptionService {
        // The list is copied before sorting, so the parametrization's own collection keeps its
        // order.
        List<TipoParamCodAuxProduto> tipos = new ArrayList<>(param.getTipoParamCodAuxProduto());
        tipos.sort(Comparator.comparing(TipoParamCodAuxProduto::getIndice));
        StringBuilder prefixo = new StringBuilder();
        StringBuilder sufixo = new StringBuilder();
        Integer digitos = 0;
        // parte points at the builder being filled: the prefix until the first non-fixed type 2
        // part, and the suffix after it.
        StringBuilder parte = prefixo;
        for (TipoParamCodAuxProduto t : tipos) {
            long tipo = t.getTipoVariavelCodAuxProduto().getIdentificador();
            boolean fixo = (t.getFixo() != null) && (t.getFixo() != 0);
            // Only the first non-fixed type 2 part marks the number, and its mask length becomes
            // the digit count. For example, the parts type 1 text AB, type 3 with species content
            // X, type 2 mask 0000 and type 1 text Z give prefix ABX, 4 digits and suffix Z. With
            // no such part, the digits stay 0 and every part goes to the prefix.
            if ((tipo == 2L) && !fixo && (parte == prefixo)) {
                digitos = t.getMascara().length();
                parte = sufixo;
            } else if ((tipo == 1L) || fixo) {
                // A fixed part of any type, type 2 included, contributes its fixed text.
                parte.append(t.getVariavelFixa());
            } else if (tipo == 3L) {
                parte.append(conteudoEspecie(param, produto));
            } else if (tipo == 4L) {
                parte.append(conteudoSubEspecie(param, produto));
            } else if (tipo == 2L) {
                // A further non-fixed type 2 part after the number adds its mask text literally;
                // type ids other than 1 to 4 add nothing.
                parte.append(t.getMascara());
            }
        }
        r.setAttribute("prefixo", prefixo.toString());
        r.setAttribute("sufixo", sufixo.toString());
        r.setAttribute("qtdeNumero", digitos);
    }

    private static String conteudoEspecie(ParamCodAuxProduto param, Produto produto) throws ExceptionService {
        // The first species entry equal to the product's species supplies the content. If there is
        // none, an ExceptionService is raised, which openDialog turns into a
        // FrameDependenceException.
        for (ParamCodAuxProdutoEspecie e : param.getEspecies()) {
            if (e.getEspecie().equals(produto.getEspecie())) {
                return e.getConteudo();
            }
        }
        throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Espécie: " + produto.getEspecie().getNome());
    }

    private static String conteudoSubEspecie(ParamCodAuxProduto param, Produto produto) throws ExceptionService {
        // The same lookup for the sub-species: the first equal entry wins, and if there is none an
        // ExceptionService is raised.
        for (ParamCodAuxProdutoSubEspecie s : param.getSubEspecies()) {
            if (s.getSubEspecie().equals(produto.getSubEspecie())) {
                return s.getConteudo();
            }
        }
        throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Sub-Espécie: " + produto.getSubEspecie().getNome());
    }
}
