/*
 * Maps one row of modelo_fiscal_ipi as a JPA entity. It holds a description, an update time, a
 * Double rate, four Short values and two many-to-one references stored as id_ foreign keys. Other
 * code reads and writes these through accessors, and no value depends on another here. Equality
 * and hashing use only the generated identifier, and toString passes both identifier and
 * description to the formatter.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "modelo_fiscal_ipi")
public class ModeloFiscalIpi implements Serializable {

    /**
     * Assigned by the database at insert and null before, which is what equals and hashCode key
     * on.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_ipi")
    private Long identificador;

    private Short ativo;

    private Timestamp dataAtualizacao;

    private String descricao;

    private Short entradaSaida;

    private Double aliquotaIpi;

    /**
     * The field is spelled classeEnquadramentoIpi while its type ends in IPI. JPQL paths must use
     * the field's spelling.
     */
    @ManyToOne
    @JoinColumn(name = "id_classe_enquadramento_ipi")
    private ClasseEnquadramentoIPI classeEnquadramentoIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    /**
     * Short wrappers like ipiCompoeBcIcms and tipoAliquotaIpi may be null. Compare them by value,
     * not with ==.
     */
    private Short ipiCompoeBcIcms;

    private Short tipoAliquotaIpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
        return classeEnquadramentoIpi;
    }

    public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
        this.classeEnquadramentoIpi = classeEnquadramentoIpi;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public Short getIpiCompoeBcIcms() {
        return ipiCompoeBcIcms;
    }

    public void setIpiCompoeBcIcms(Short ipiCompoeBcIcms) {
        this.ipiCompoeBcIcms = ipiCompoeBcIcms;
    }

    public Short getTipoAliquotaIpi() {
        return tipoAliquotaIpi;
    }

    public void setTipoAliquotaIpi(Short tipoAliquotaIpi) {
        this.tipoAliquotaIpi = tipoAliquotaIpi;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public String toString() {
        // For an unsaved model the first argument is a null identifier, and the description can be
        // null as well.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getIdentificador(), getDescricao()});
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check uses instanceof, so subclasses compare by identifier too. A null
        // identifier on this side makes every other instance unequal.
        if (!(other instanceof ModeloFiscalIpi) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalIpi) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Every unsaved instance shares one hash, and the hash changes when the identifier is
        // assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
