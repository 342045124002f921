/*
 * Maps a header in grupo_apur_lei_prod_ativos that ties ApuracaoLeituraProdutosAtivos records to
 * one Empresa, with a descricao and a dataInicial and dataFinal day pair. It reaches those records
 * in two ways. One is directly, through apuracaoLeituraProdutosAtivos, whose rows hold the link in
 * a grupoApuracaoProdutos field. The other is through GrupoApurLeiProdAtivosItem rows, whose
 * grupoApurLeiProdAtivos field holds it. Both lists are inverse sides with cascade ALL, so saving
 * or removing the header carries through to the children, but each child's own field writes the
 * foreign key. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "grupo_apur_lei_prod_ativos")
public class GrupoApurLeiProdAtivos implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_apur_lei_prod_ativos")
    private Long identificador;

    /**
     * The inverse of a field named grupoApuracaoProdutos on ApuracaoLeituraProdutosAtivos, a
     * different name from the one the item list below uses. Renaming either field means updating
     * its mappedBy string.
     */
    @OneToMany(mappedBy = "grupoApuracaoProdutos", cascade = CascadeType.ALL)
    private List<ApuracaoLeituraProdutosAtivos> apuracaoLeituraProdutosAtivos;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both date and time, while dataInicial and dataFinal keep only
     * the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * TemporalType.DATE drops the time of day, so a value set at 14:30 is read back without its
     * time part. The same holds for dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Many-to-one through id_empresa, so one Empresa may own many headers.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The inverse of GrupoApurLeiProdAtivosItem.grupoApurLeiProdAtivos, whose join column is
     * id_grupo_apur_lei_prod_ativos. Each item needs setGrupoApurLeiProdAtivos called with this
     * header for the key to be written, because adding it to this list alone does not set it.
     */
    @OneToMany(mappedBy = "grupoApurLeiProdAtivos", cascade = CascadeType.ALL)
    private List<GrupoApurLeiProdAtivosItem> grupoApurLeiProdAtivosItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ApuracaoLeituraProdutosAtivos> getApuracaoLeituraProdutosAtivos() {
        return apuracaoLeituraProdutosAtivos;
    }

    public void setApuracaoLeituraProdutosAtivos(List<ApuracaoLeituraProdutosAtivos> apuracaoLeituraProdutosAtivos) {
        this.apuracaoLeituraProdutosAtivos = apuracaoLeituraProdutosAtivos;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GrupoApurLeiProdAtivosItem> getGrupoApurLeiProdAtivosItem() {
        return grupoApurLeiProdAtivosItem;
    }

    public void setGrupoApurLeiProdAtivosItem(List<GrupoApurLeiProdAtivosItem> grupoApurLeiProdAtivosItem) {
        this.grupoApurLeiProdAtivosItem = grupoApurLeiProdAtivosItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Headers are compared by key only, and an unsaved header (null key) equals only itself.
        if (!(other instanceof GrupoApurLeiProdAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoApurLeiProdAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 2 hashes to 629+2 = 631 under HashCodeBuilder's 17 and 37; a null key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
