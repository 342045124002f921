/*
 * Describes one procedure inside a diagnosed service: a free-text note plus a many-to-many set of
 * DiagnosticoOSAtivoItens kept in the diagnostico_os_ativo_serv_proc_itens join table.
 * DiagnosticoOSAtivoServico points to these rows through its own join table. Identity is the
 * generated identificador.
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
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "diagnostico_os_ativo_serv_proc")
public class DiagnosticoOSAtivoServProc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_diagnostico_os_ativo_serv_proc")
    private Long identificador;

    /**
     * This side owns the join table, so changing the list writes or deletes only join rows and
     * never the item rows. No cascade is set, so every item must already be persisted when the
     * procedure is flushed.
     */
    @ManyToMany
    @JoinTable(name = "diagnostico_os_ativo_serv_proc_itens", joinColumns = @JoinColumn(name = "id_diagnostico_os_ativo_serv_proc"), inverseJoinColumns = @JoinColumn(name = "id_diagnostico_os_ativo_itens"))
    private List<DiagnosticoOSAtivoItens> itens;

    /**
     * Unbounded text column for the procedure note.
     */
    @Column(columnDefinition = "text")
    private String observacaoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DiagnosticoOSAtivoItens> getItens() {
        return itens;
    }

    public void setItens(List<DiagnosticoOSAtivoItens> itens) {
        this.itens = itens;
    }

    public String getObservacaoProcedimento() {
        return observacaoProcedimento;
    }

    public void setObservacaoProcedimento(String observacaoProcedimento) {
        this.observacaoProcedimento = observacaoProcedimento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes any comparison other than with itself false.
        if (!(other instanceof DiagnosticoOSAtivoServProc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiagnosticoOSAtivoServProc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes once the insert fills the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
