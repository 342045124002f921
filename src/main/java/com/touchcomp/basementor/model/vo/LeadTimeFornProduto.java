/*
 * Maps table lead_time_forn_produto as a JPA entity that belongs to one LeadTimeFornecedor through
 * id_lead_time_fornecedor and refers to one GradeCor. It holds an Integer leadTime, three Double
 * lead-time values, a Short flag and the date of the last entry. Its leadTimeFornecedor field owns
 * the foreign key behind LeadTimeFornecedor.produtos. Equality and hashing use only the
 * database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lead_time_forn_produto")
public class LeadTimeFornProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lead_time_forn_produto")
    private Long identificador;

    /**
     * Nullable Short with no range check. This class gives no meaning to its values.
     */
    private Short aquisicaoPreferencial;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * leadTime is an Integer, while the three leadTime fields that follow are Doubles. Each is
     * stored as set, and none is computed from the others here.
     */
    private Integer leadTime;

    private Double leadTimeEmissao;

    /**
     * Owning side of LeadTimeFornecedor.produtos. This field decides the stored link, so an item
     * added to that list must also be set here. Because the parent uses orphanRemoval, dropping
     * the item from the parent's list deletes its row.
     */
    @ManyToOne
    @JoinColumn(name = "id_lead_time_fornecedor")
    private LeadTimeFornecedor leadTimeFornecedor;

    private Double leadTimePrevChegada;

    private Double leadTimePrevFaturamento;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day set here is lost on
     * save.
     */
    @Temporal(TemporalType.DATE)
    private Date ultimaEntrada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public Double getLeadTimeEmissao() {
        return leadTimeEmissao;
    }

    public void setLeadTimeEmissao(Double leadTimeEmissao) {
        this.leadTimeEmissao = leadTimeEmissao;
    }

    public LeadTimeFornecedor getLeadTimeFornecedor() {
        return leadTimeFornecedor;
    }

    public void setLeadTimeFornecedor(LeadTimeFornecedor leadTimeFornecedor) {
        this.leadTimeFornecedor = leadTimeFornecedor;
    }

    public Double getLeadTimePrevChegada() {
        return leadTimePrevChegada;
    }

    public void setLeadTimePrevChegada(Double leadTimePrevChegada) {
        this.leadTimePrevChegada = leadTimePrevChegada;
    }

    public Double getLeadTimePrevFaturamento() {
        return leadTimePrevFaturamento;
    }

    public void setLeadTimePrevFaturamento(Double leadTimePrevFaturamento) {
        this.leadTimePrevFaturamento = leadTimePrevFaturamento;
    }

    public Date getUltimaEntrada() {
        return ultimaEntrada;
    }

    public void setUltimaEntrada(Date ultimaEntrada) {
        this.ultimaEntrada = ultimaEntrada;
    }

    /**
     * The same instance is always equal. Any other object is equal only when it is a
     * LeadTimeFornProduto, or a subclass, with the same non-null identificador.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeadTimeFornProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeadTimeFornProduto) other).getIdentificador()).isEquals();
    }

    /**
     * Id 5 gives 17*37+5 = 634, and a null id gives 629, so the hash changes once the row is
     * inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
