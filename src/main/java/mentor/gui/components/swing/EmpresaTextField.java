/*
 * A read-only field that holds a company and shows the name of its person, falling back to the
 * logged company when none is held.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

/**
 * The company a record belongs to: shown, never typed; a new record belongs to the logged company.
 */
public class EmpresaTextField extends ContatoTextField {

    private Empresa empresa;

    public EmpresaTextField() {
        setToolTipText("Empresa");
        setReadOnly();
    }

    public Empresa getEmpresa() {
        return empresa != null ? empresa : StaticObjects.getLogedEmpresa();
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
        setText(empresa != null && empresa.getPessoa() != null ? empresa.getPessoa().getNome() : null);
    }

    @Override
    public void clear() {
        super.clear();
        // setEmpresa(null) empties the text, then the logged company's name is shown while the
        // field still holds null, so getEmpresa answers with the logged company.
        setEmpresa(null);
        Empresa logada = StaticObjects.getLogedEmpresa();
        if (logada != null && logada.getPessoa() != null) {
            setText(logada.getPessoa().getNome());
        }
    }
}
