package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

/**
 * The company group a record belongs to: shown, never typed; a new record belongs to the group of
 * the logged company.
 */
public class GrupoEmpresaTextField extends ContatoTextField {

    private GrupoEmpresa grupoEmpresa;

    public GrupoEmpresaTextField() {
        setToolTipText("Grupo de Empresas");
        setReadOnly();
    }

    public GrupoEmpresa getGrupoEmpresa() {
        if (grupoEmpresa == null && StaticObjects.getLogedEmpresa() != null) {
            return StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        }
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
        setText(grupoEmpresa != null ? grupoEmpresa.toString() : null);
    }

    @Override
    public void clear() {
        super.clear();
        setGrupoEmpresa(null);
    }
}
