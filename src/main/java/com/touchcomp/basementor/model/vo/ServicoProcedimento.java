/*
 * JPA entity for table servico_procedimento, linking a ServicoManutencao to the Empresa,
 * DiagnosticoOSAtivoServico and FechamentoOrdemServico it belongs to. It owns two child lists,
 * OcorrenciaCausa and Procedimento, whose foreign keys are held on the child side and which follow
 * this record through persist, merge and remove. A creation timestamp and a Short flag complete
 * the state. Equality and hashing use only the generated key, so children and links take no part
 * in comparisons.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "servico_procedimento")
public class ServicoProcedimento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_servico_procedimento")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time; this field has a setter but no getter here.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Column id_diagnostico_os_servico references a DiagnosticoOSAtivoServico; the field name and
     * the type name differ, and the getter and setter follow the field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_diagnostico_os_servico")
    private DiagnosticoOSAtivoServico diagnosticoOSServico;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A Short flag that this class does not check; as a wrapper it can be null.
     */
    private Short executado;

    /**
     * Stored in column id_fechamento_ordem_servico; the class sets it but does not read it back.
     */
    @ManyToOne
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    /**
     * Starts null on a new instance, unlike procedimento, so callers must set a list before adding
     * to it. mappedBy means each OcorrenciaCausa must have its servicoProcedimento field set,
     * because this list does not write the key.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL)
    private List<OcorrenciaCausa> ocorrenciaCausa;

    /**
     * Starts as an empty list so items can be added at once; CascadeType.ALL saves and deletes
     * each Procedimento along with this record.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL)
    private List<Procedimento> procedimento = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_servico")
    private ServicoManutencao servico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public DiagnosticoOSAtivoServico getDiagnosticoOSServico() {
        return diagnosticoOSServico;
    }

    public void setDiagnosticoOSServico(DiagnosticoOSAtivoServico diagnosticoOSServico) {
        this.diagnosticoOSServico = diagnosticoOSServico;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public List<OcorrenciaCausa> getOcorrenciaCausa() {
        return ocorrenciaCausa;
    }

    public void setOcorrenciaCausa(List<OcorrenciaCausa> ocorrenciaCausa) {
        this.ocorrenciaCausa = ocorrenciaCausa;
    }

    public List<Procedimento> getProcedimento() {
        return procedimento;
    }

    /**
     * Replacing the list swaps the whole collection; children left out are not unlinked in the
     * database by this side, because the key lives on each Procedimento.
     */
    public void setProcedimento(List<Procedimento> procedimento) {
        this.procedimento = procedimento;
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
        // Without an identifier this returns false for everything but itself; two loaded records
        // with key 12 are equal whatever their children hold.
        if (!(other instanceof ServicoProcedimento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ServicoProcedimento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key alone, so it changes once the record is first persisted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
