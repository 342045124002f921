/*
 * Maps table tipo_inspecao to an entity linking a description and a numeroDiasValidade count to
 * one CentroCusto, one PlanoContaGerencial and a list of Empresa rows joined through
 * tipo_inspecao_empresa. It holds a creation date and an update timestamp, compares and hashes by
 * the generated id only, and shows its description in toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_inspecao")
public class TipoInspecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_inspecao")
    private Long identificador;

    /**
     * Many TipoInspecao rows may point at one CentroCusto through id_centro_custo. A JPA
     * many-to-one with no fetch setting loads eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of the java.util.Date, not just the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Join rows pair id_tipo_inspecao with id_empresa, so one Empresa can be linked to many
     * TipoInspecao rows; the list loads lazily by JPA default.
     */
    @ManyToMany
    @JoinTable(name = "tipo_inspecao_empresa", joinColumns = @JoinColumn(name = "id_tipo_inspecao"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresa;

    /**
     * A Long wrapper, so it may be null; nothing here limits it to positive values.
     */
    private Long numeroDiasValidade;

    /**
     * Points at one PlanoContaGerencial through id_plano_conta_gerencial, loaded eagerly by
     * default like centroCusto.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Empresa> getEmpresa() {
        return empresa;
    }

    public void setEmpresa(List<Empresa> empresa) {
        this.empresa = empresa;
    }

    public Long getNumeroDiasValidade() {
        return numeroDiasValidade;
    }

    public void setNumeroDiasValidade(Long numeroDiasValidade) {
        this.numeroDiasValidade = numeroDiasValidade;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // None of the links or dates are compared; equality needs a non-null id that matches the
        // other's.
        if (!(other instanceof TipoInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoInspecao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
