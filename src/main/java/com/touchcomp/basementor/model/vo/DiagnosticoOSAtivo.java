/*
 * Serves as the root of a diagnosis tree: it holds a list of DiagnosticoOSAtivoServico, and each
 * of those lists DiagnosticoOSAtivoServProc entries that in turn list DiagnosticoOSAtivoItens.
 * Only the first level cascades from here. Identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "diagnostico_os_ativo")
public class DiagnosticoOSAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_diagnostico_os_ativo")
    private Long identificador;

    /**
     * Unidirectional one-to-many with a JoinColumn, so the foreign key id_diagnostico_os_ativo
     * sits in the service table and is written from this list. CascadeType.ALL saves and removes
     * the services with the diagnosis. The field is null on a new instance until setServicos is
     * called.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_diagnostico_os_ativo")
    private List<DiagnosticoOSAtivoServico> servicos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DiagnosticoOSAtivoServico> getServicos() {
        return servicos;
    }

    public void setServicos(List<DiagnosticoOSAtivoServico> servicos) {
        this.servicos = servicos;
    }

    @Override
    public String toString() {
        // Prints the identificador through the "{0}" pattern, so an unsaved instance shows its
        // null id.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false for everything but the same instance.
        if (!(other instanceof DiagnosticoOSAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiagnosticoOSAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Changes when the id is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
