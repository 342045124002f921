/*
 * Records one maintenance of a CT-e as old and new pairs for the carrier set, operation type and
 * taker, together with the company and the registration and update times. Each pair uses two
 * foreign keys, so the record keeps both the values replaced and those replacing them. The
 * accessors only store and return fields. The CT-e reference is the one association that Hibernate
 * saves together with this record.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "manutencao_dados_cte")
public class ManutencaoDadosCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manutencao_dados_cte")
    private Long identificador;

    /**
     * The antigo and novo fields are separate columns. Nothing here requires them to differ or
     * copies either one from the CT-e.
     */
    @ManyToOne
    @JoinColumn(name = "id_conjunto_transp_antigo")
    private ConjuntoTransportador conjuntoTranspAntigo;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transp_novo")
    private ConjuntoTransportador conjuntoTranspNovo;

    // The screen puts the new values on the CT-e itself: saving the record writes them there.
    @ManyToOne
    @JoinColumn(name = "id_cte")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Cte cte;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_antigo")
    private TipoOperacao tipoOperacaoAntigo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_novo")
    private TipoOperacao tipoOperacaoNovo;

    /**
     * Takers point to UnidadeFatCliente rows through id_tomador_antigo and id_tomador_novo, with
     * no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_tomador_antigo")
    private UnidadeFatCliente tomadorAntigo;

    @ManyToOne
    @JoinColumn(name = "id_tomador_novo")
    private UnidadeFatCliente tomadorNovo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTranspAntigo() {
        return conjuntoTranspAntigo;
    }

    public void setConjuntoTranspAntigo(ConjuntoTransportador conjuntoTranspAntigo) {
        this.conjuntoTranspAntigo = conjuntoTranspAntigo;
    }

    public ConjuntoTransportador getConjuntoTranspNovo() {
        return conjuntoTranspNovo;
    }

    public void setConjuntoTranspNovo(ConjuntoTransportador conjuntoTranspNovo) {
        this.conjuntoTranspNovo = conjuntoTranspNovo;
    }

    public Cte getCte() {
        return cte;
    }

    /**
     * Because of Hibernate's SAVE_UPDATE cascade on the field, the Cte given here is saved or
     * updated along with this record. Deletion is not part of that cascade, so removing this
     * record leaves the CT-e in place.
     */
    public void setCte(Cte cte) {
        this.cte = cte;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoOperacao getTipoOperacaoAntigo() {
        return tipoOperacaoAntigo;
    }

    public void setTipoOperacaoAntigo(TipoOperacao tipoOperacaoAntigo) {
        this.tipoOperacaoAntigo = tipoOperacaoAntigo;
    }

    public TipoOperacao getTipoOperacaoNovo() {
        return tipoOperacaoNovo;
    }

    public void setTipoOperacaoNovo(TipoOperacao tipoOperacaoNovo) {
        this.tipoOperacaoNovo = tipoOperacaoNovo;
    }

    public UnidadeFatCliente getTomadorAntigo() {
        return tomadorAntigo;
    }

    public void setTomadorAntigo(UnidadeFatCliente tomadorAntigo) {
        this.tomadorAntigo = tomadorAntigo;
    }

    public UnidadeFatCliente getTomadorNovo() {
        return tomadorNovo;
    }

    public void setTomadorNovo(UnidadeFatCliente tomadorNovo) {
        this.tomadorNovo = tomadorNovo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved record equals only itself. Saved records are equal exactly when their ids
        // match.
        if (!(other instanceof ManutencaoDadosCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManutencaoDadosCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone: 629 before insert, and 17 × 37 + id after, for example
        // 666 for id 37.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
