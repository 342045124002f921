/*
 * Links one ServicoManutencao to the procedures done for it within a diagnosis, through the
 * diagnostico_os_ativo_servico_procedimentos join table. DiagnosticoOSAtivo cascades saves into
 * these rows, but nothing cascades from here to the procedures. Identity is the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "diagnostico_os_ativo_servico")
public class DiagnosticoOSAtivoServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_diagnostico_os_ativo_servico")
    private Long identificador;

    /**
     * This side owns the join table, and with no cascade each DiagnosticoOSAtivoServProc in the
     * list must be persisted before this row is flushed. Removing one from the list deletes only
     * the join row.
     */
    @ManyToMany
    @JoinTable(name = "diagnostico_os_ativo_servico_procedimentos", joinColumns = @JoinColumn(name = "id_diagnostico_os_ativo_servico"), inverseJoinColumns = @JoinColumn(name = "id_diagnostico_os_ativo_serv_proc"))
    private List<DiagnosticoOSAtivoServProc> procedimentos;

    /**
     * Column id_servico holds the maintenance service, fetched eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_servico")
    private ServicoManutencao servico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DiagnosticoOSAtivoServProc> getProcedimentos() {
        return procedimentos;
    }

    public void setProcedimentos(List<DiagnosticoOSAtivoServProc> procedimentos) {
        this.procedimentos = procedimentos;
    }

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved service row equals only itself.
        if (!(other instanceof DiagnosticoOSAtivoServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiagnosticoOSAtivoServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The value is recomputed from the id, so it differs before and after the insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
