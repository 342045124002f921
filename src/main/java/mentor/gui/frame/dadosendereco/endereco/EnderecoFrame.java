package mentor.gui.frame.dadosendereco.endereco;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * An address embedded in other screens: street, number, complement, district, postcode, city
 * (found with the finder), reference and observation. The screen's values go to the address held,
 * or to a new one.
 */
public class EnderecoFrame extends BasePanel {

    private Cidade cidade;
    private ContatoSearchButton btnPesquisarCidade;
    private ContatoTextField txtBairro;
    private ContatoTextField txtCep;
    private ContatoTextField txtCidade;
    private ContatoTextField txtComplemento;
    private ContatoTextField txtLogradouro;
    private ContatoTextField txtNumero;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtReferencia;
    private ContatoTextField txtUf;

    public EnderecoFrame() {
        initComponents();
        txtCidade.setReadOnly();
        txtUf.setReadOnly();
    }

    private void initComponents() {
        btnPesquisarCidade = new ContatoSearchButton();
        txtLogradouro = new ContatoTextField();
        txtNumero = new ContatoTextField();
        txtComplemento = new ContatoTextField();
        txtBairro = new ContatoTextField();
        txtCep = new ContatoTextField();
        txtCidade = new ContatoTextField();
        txtUf = new ContatoTextField();
        txtReferencia = new ContatoTextField();
        txtObservacao = new ContatoTextField();
        setLayout(new GridBagLayout());
        addCampo("Logradouro", txtLogradouro, 0, 0, 4, 40);
        addCampo("Número", txtNumero, 4, 0, 1, 8);
        addCampo("Complemento", txtComplemento, 5, 0, 1, 15);
        addCampo("Bairro", txtBairro, 0, 2, 2, 20);
        addCampo("CEP", txtCep, 2, 2, 1, 9);
        addCampo("Cidade", txtCidade, 3, 2, 1, 20);
        addCampo("UF", txtUf, 4, 2, 1, 3);
        btnPesquisarCidade.addActionListener((ActionEvent evt) -> pesquisarCidade());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisarCidade, gridBagConstraints);
        addCampo("Referência", txtReferencia, 0, 4, 3, 30);
        addCampo("Observação", txtObservacao, 3, 4, 3, 30);
    }

    private void addCampo(String titulo, ContatoTextField campo, int x, int y, int largura, int colunas) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(label, gridBagConstraints);
        campo.setColumns(colunas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    private void pesquisarCidade() {
        Cidade c = (Cidade) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCidade());
        if (c != null) {
            cidade = c;
            cidadeToScreen();
        }
    }

    private void cidadeToScreen() {
        txtCidade.setText(cidade != null ? cidade.getDescricao() : null);
        txtUf.setText(cidade != null && cidade.getUf() != null ? cidade.getUf().getSigla() : null);
        if (cidade != null && (txtCep.getText() == null || txtCep.getText().trim().isEmpty())) {
            txtCep.setText(cidade.getCep());
        }
    }

    @Override
    public void currentObjectToScreen() {
        Endereco e = (Endereco) currentObject;
        if (e != null) {
            txtLogradouro.setText(e.getLogradouro());
            txtNumero.setText(e.getNumero());
            txtComplemento.setText(e.getComplemento());
            txtBairro.setText(e.getBairro());
            txtCep.setText(e.getCep());
            txtReferencia.setText(e.getReferencia());
            txtObservacao.setText(e.getObservacao());
            cidade = e.getCidade();
            cidadeToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        Endereco e = currentObject != null ? (Endereco) currentObject : new Endereco();
        e.setLogradouro(txtLogradouro.getText());
        e.setNumero(txtNumero.getText());
        e.setComplemento(txtComplemento.getText());
        e.setBairro(txtBairro.getText());
        e.setCep(txtCep.getText());
        e.setReferencia(txtReferencia.getText());
        e.setObservacao(txtObservacao.getText());
        e.setCidade(cidade);
        currentObject = e;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        cidade = null;
    }

    public void clear() {
        clearScreen();
        currentObject = null;
    }

    /**
     * Street, number, district and city are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (isVazio(txtLogradouro.getText())) {
            DialogsHelper.showError("Informe o logradouro do endereço.");
            txtLogradouro.requestFocus();
            return false;
        }
        if (isVazio(txtNumero.getText())) {
            DialogsHelper.showError("Informe o número do endereço.");
            txtNumero.requestFocus();
            return false;
        }
        if (isVazio(txtBairro.getText())) {
            DialogsHelper.showError("Informe o bairro do endereço.");
            txtBairro.requestFocus();
            return false;
        }
        if (cidade == null) {
            DialogsHelper.showError("Informe a cidade do endereço.");
            btnPesquisarCidade.requestFocus();
            return false;
        }
        return true;
    }

    private boolean isVazio(String texto) {
        return texto == null || texto.trim().isEmpty();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEnderecoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtLogradouro.requestFocus();
    }
}
