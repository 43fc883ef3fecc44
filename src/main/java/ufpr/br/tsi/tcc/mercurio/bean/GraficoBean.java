package ufpr.br.tsi.tcc.mercurio.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Bean para manipular os dados dos gráficos de totalizações do sistema.
 */
public class GraficoBean {
	private List<innerGraficoPizza> graficoQtdeCategorias;
	private List<innerGraficoLinha> graficoCategoriasMes;

	/**
	 * Classe interna para organizar os dados do gráfico de pizza
	 */
	public class innerGraficoPizza {
		private String chave;
		private int valor;

		public innerGraficoPizza() {
		}

		public innerGraficoPizza(String chave, int valor) {
			this.chave = chave;
			this.valor = valor;
		}

		public String getChave() {
			return this.chave;
		}

		public void setChave(String chave) {
			this.chave = chave;
		}

		public int getValor() {
			return this.valor;
		}

		public void setValor(int valor) {
			this.valor = valor;
		}
	}

	/**
	 * Classe interna para organizar os dados do gráfico de linha
	 */
	public class innerGraficoLinha {
		private int y;
		private int v1;
		private int v2;

		public innerGraficoLinha() {
		}

		public innerGraficoLinha(int y, int v1, int v2) {
			this.y = y;
			this.v1 = v1;
			this.v2 = v2;
		}

		public int getV1() {
			return v1;
		}

		public void setV1(int v1) {
			this.v1 = v1;
		}

		public int getV2() {
			return v2;
		}

		public void setV2(int v2) {
			this.v2 = v2;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * Construtor padrão. Carrega os dados do gráfico com base na sessão atual
	 */
	public GraficoBean() {
		try {
			this.geraGraficoQtdeCategorias();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Retorna o total da lista do gráfico qtde de categorias
	 * 
	 * @return total da lista do gráfico qtde de categorias
	 */
	public int getTotalGraficoQtdeCategorias() {
		return graficoQtdeCategorias.size();
	}

	/**
	 * Retorna a lista do gráfico qtde de categorias
	 * 
	 * @return lista do gráfico qtde de categorias
	 */
	public List<innerGraficoPizza> getGraficoQtdeCategorias() {
		return graficoQtdeCategorias;
	}

	/**
	 * Método para gerar o gráfico de quantidade de documentos por categoria
	 */
	private void geraGraficoQtdeCategorias() {
		try {
			Session session = HibernateUtil.getSession();

			graficoQtdeCategorias = new ArrayList<innerGraficoPizza>();

			Usuario usuario = Utils.getUsuario();

			String qry = "select count(cat.cod), cat.nome from Documento doc "
					+ "inner join doc.cliente cli " + "inner join doc.categoria cat "
					+ "inner join doc.documentoAtividades doa "
					+ "where cli.usuarioCarteira.cod = %s and doa.dtFinal is null " + "group by cat.cod, cat.nome";
			qry = qry.replace("%s", String.valueOf(usuario.getCod()));
			System.out.println(qry);

			Query q = session.createQuery(qry);
			@SuppressWarnings("unchecked")
			ArrayList<Object> documentos = (ArrayList<Object>) q.list();

			for (Object obj : documentos) {
				Object arr[] = ((Object[]) obj);
				System.out.println(arr[0]);
				System.out.println(arr[1]);

				int qtde = Integer.valueOf(String.valueOf(arr[0]));
				String categoria = String.valueOf(arr[1]);
				graficoQtdeCategorias.add(new innerGraficoPizza(categoria, qtde));
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Retorna o total da lista do gráfico de categorias por mês
	 * 
	 * @return total da lista do gráfico de categorias por mês
	 */
	public int getTotalGraficoCategoriasMes() {
		return getGraficoCategoriasMes().size();
	}

	/**
	 * Retorna a lista do gráfico de categorias por mês
	 * 
	 * @return lista do gráfico de categorias por mês
	 */
	public List<innerGraficoLinha> getGraficoCategoriasMes() {
		// gerado só quando uma página pede este gráfico
		if (graficoCategoriasMes == null) {
			this.geraGraficoCategoriasMes();
		}
		return graficoCategoriasMes;
	}

	/**
	 * Método para gerar o gráfico de quantidade de documentos por categoria por mês
	 * 
	 * o gráfico possui duas linhas para documentos de lançamentos e documentos originados no período mensal
	 */
	@SuppressWarnings("deprecation")
	private void geraGraficoCategoriasMes() {
		try {
			Session session = HibernateUtil.getSession();

			ArrayList<String> qrysL = new ArrayList<String>();
			ArrayList<String> qrysO = new ArrayList<String>();

			Date date = new Date(System.currentTimeMillis());
			DateFormat formatter = new SimpleDateFormat("yyyyMMdd");

			for (int i = 0; i < 6; i++) {
				Date dtInicial = new Date(System.currentTimeMillis());
				dtInicial.setMonth(date.getMonth() - (i + 1));
				Date dtFinal = new Date(System.currentTimeMillis());
				dtFinal.setMonth(date.getMonth() - i);

				String sDtInicial = formatter.format(dtInicial);
				String sDtFinal = formatter.format(dtFinal);

				System.out.println();
				// Documentos de lançamento
				qrysL.add(("select count(doc.cod), cat.nome from Documento doc "
						+ "inner join doc.categoria cat "
						+ "inner join cat.equipes ec "
						+ "where ec.cod = %s and doc.tipo = 'L' "
						+ "group by cat.nome").replace("%s", String.valueOf(Utils.getUsuario().getEquipe().getCod())));
				// Documentos originados no mes
				qrysO.add(("select count(cat.cod), cat.nome, doa.dt_inicial from categoria cat "
						+ "inner join Documento doc on doc.categoria.cod = cat.cod "
						+ "inner join Usuario u on u.cod = doc.usuarioCarteira.cod "
						+ "inner join documentoAtividade doa on doa.id.cod = doc.atividade.cod "
						+ "where u.equipe.cod = %s and doc.tipo = 'O' and doa.dtInicial between " + sDtInicial + " and "
						+ sDtFinal + " " + "group by cat.nome, doa.dtInicial " + "order by doa.dtInicial").replace("%s",
								String.valueOf(Utils.getUsuario().getEquipe().getCod())));
			}

			graficoCategoriasMes = new ArrayList<innerGraficoLinha>();

			for (int i = 0; i < 6; i++) {
				// Lançamentos
				String qry = qrysL.get(i);
				Query q = session.createQuery(qry);
				System.out.println(qry);

				@SuppressWarnings("unchecked")
				ArrayList<Object> documentos = (ArrayList<Object>) q.list();
				Object arr[] = (Object[]) documentos.get(0);
				System.out.println(arr[0]);
				System.out.println(arr[1]);

				int v1 = Integer.valueOf(String.valueOf(arr[0]));

				// Originados
				qry = qrysO.get(i);
				q = session.createQuery(qry);
				System.out.println(qry);

				@SuppressWarnings("unchecked")
				ArrayList<Object> documentosO = (ArrayList<Object>) q.list();
				arr = (Object[]) documentosO.get(0);
				System.out.println(arr[0]);
				System.out.println(arr[1]);

				int v2 = Integer.valueOf(String.valueOf(arr[0]));

				this.graficoCategoriasMes.add(new innerGraficoLinha(i, v1, v2));
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
