/*
 * A header panel that shows a record's identifier, registration date and company in three
 * read-only fields, and passes values between them and the caller through paired getters and
 * setters. The three labels stand in grid row 0 and the fields below them in row 1, in columns 0
 * to 2.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

/**
 * The usual head of a record screen: identifier, registration date and company.
 */
public class ContatoCabecalhoPadrao extends ContatoPanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();

    public ContatoCabecalhoPadrao() {
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Identificador"), constraints(0, 0, 0));
        add(new ContatoLabel("Data Cadastro"), constraints(1, 0, 0));
        add(new ContatoLabel("Empresa"), constraints(2, 0, 0));
        add(txtIdentificador, constraints(0, 1, 0));
        add(txtDataCadastro, constraints(1, 1, 0));
        // Only the company column has a weight, so it takes all the width the panel gains; with no
        // fill set, every field keeps its own size at the left of its cell.
        add(txtEmpresa, constraints(2, 1, 1));
    }

    private GridBagConstraints constraints(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 3, 0);
        return c;
    }

    public Long getIdentificador() {
        return txtIdentificador.getLong();
    }

    public void setIdentificador(Long identificador) {
        txtIdentificador.setLong(identificador);
    }

    /**
     * An empty date field reads as today, because DataCadastroTextField.getDate falls back to a
     * new Date.
     */
    public Date getDataCadastro() {
        return txtDataCadastro.getDate();
    }

    public void setDataCadastro(Date dataCadastro) {
        txtDataCadastro.setDate(dataCadastro);
    }

    public Empresa getEmpresa() {
        return txtEmpresa.getEmpresa();
    }

    public void setEmpresa(Empresa empresa) {
        txtEmpresa.setEmpresa(empresa);
    }
}
